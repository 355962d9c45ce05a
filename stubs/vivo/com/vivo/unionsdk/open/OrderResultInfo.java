/*
 * Stand-in for the Vivo Union SDK (stubs/, not the real SDK): sign-in and billing are not rebuilt here.
 */
package com.vivo.unionsdk.open;

/**
 * A pay or query answer: the game's order number, Vivo's transaction number and the amount.
 */
public class OrderResultInfo {
    private final String cpOrderNumber;
    private final String transNo;
    private final String productPrice;

    OrderResultInfo(String cpOrderNumber, String transNo, String productPrice) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
        this.productPrice = productPrice;
    }

    public String getTransNo() {
        return transNo;
    }

    @Override
    public String toString() {
        return "OrderResultInfo{cpOrderNumber=" + cpOrderNumber + ", transNo=" + transNo
                + ", productPrice=" + productPrice + "}";
    }
}
