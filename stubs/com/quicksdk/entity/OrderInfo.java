// Stand-in for the channel SDK's (QuickSDK) order.
package com.quicksdk.entity;

import java.util.Locale;

public class OrderInfo {
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    private String cpOrderID;
    private String extrasParams;
    private int count;
    private double amount;
    private double price;

    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
    public void setCount(int count) { this.count = count; }
    public void setAmount(double amount) { this.amount = amount; }
    public void setPrice(double price) { this.price = price; }

    /**
     * Only the game's order id can be read back here; QuickSDK's OrderInfo also has getters for
     * its other fields.
     */
    public String getCpOrderID() {
        return cpOrderID;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "goodsID=%s goodsName=%s goodsDesc=%s cpOrderID=%s extrasParams=%s count=%d amount=%.2f price=%.2f",
                goodsID, goodsName, goodsDesc, cpOrderID, extrasParams, count, amount, price);
    }
}
