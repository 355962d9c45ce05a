/*
 * Stand-in for the Vivo Union SDK (stubs/, not the real SDK): sign-in and billing are not rebuilt here.
 */
package com.vivo.unionsdk.open;

public class VivoQueryOrderInfo {
    final String signature;
    String appId;
    String cpId;
    String cpOrderNumber;
    String orderNumber;
    String orderAmount;

    private VivoQueryOrderInfo(String signature) {
        this.signature = signature;
    }

    public static class Builder {
        private final VivoQueryOrderInfo info;

        public Builder(String signature) {
            info = new VivoQueryOrderInfo(signature);
        }

        public Builder appId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder cpId(String cpId) {
            info.cpId = cpId;
            return this;
        }

        public Builder cpOrderNumber(String cpOrderNumber) {
            info.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder orderNumber(String orderNumber) {
            info.orderNumber = orderNumber;
            return this;
        }

        public Builder orderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public VivoQueryOrderInfo build() {
            return info;
        }
    }

    @Override
    public String toString() {
        return "VivoQueryOrderInfo{appId=" + appId + ", cpId=" + cpId + ", cpOrderNumber=" + cpOrderNumber
                + ", orderNumber=" + orderNumber + ", orderAmount=" + orderAmount + ", signature=" + signature + "}";
    }
}
