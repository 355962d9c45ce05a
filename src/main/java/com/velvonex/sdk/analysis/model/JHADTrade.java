/*
 * Virtual coin type, amount and reason, fixed at construction; amount is a string such as "100".
 */
package com.velvonex.sdk.analysis.model;

/**
 * 虚拟币消耗或购买
 */
public class JHADTrade {
    private String coin;
    private String amount;
    private String reason;

    public JHADTrade(String coin, String amount, String reason) {
        this.coin = coin;
        this.amount = amount;
        this.reason = reason;
    }
}
