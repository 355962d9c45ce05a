/*
 * Order id, amount, currency and state, stored as strings fixed at construction, so an amount
 * keeps the caller's formatting, such as "6.00".
 */
package com.velvonex.sdk.analysis.model;

/**
 * 订单信息：发起支付与支付成功时的订单数据
 */
public class JHADOrder {
    private String orderId;
    private String amount;
    private String currency;
    private String state;

    public JHADOrder(String orderId, String amount, String currency, String state) {
        this.orderId = orderId;
        this.amount = amount;
        this.currency = currency;
        this.state = state;
    }
}
