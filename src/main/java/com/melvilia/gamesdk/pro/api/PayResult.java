package com.melvilia.gamesdk.pro.api;

public class PayResult {
    private String orderId;

    private String extra;

    public String getOrderId() {
        return orderId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getExtra() {
        return extra;
    }
}
