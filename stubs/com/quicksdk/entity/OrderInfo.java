// Stand-in for the channel SDK's order (QuickSDK); the real SDK is not served here.
package com.quicksdk.entity;

public class OrderInfo {
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    private int count;
    private double amount;
    private String cpOrderID;
    private String extrasParams;

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    @Override
    public String toString() {
        return "goodsID=" + goodsID + " goodsName=" + goodsName + " goodsDesc=" + goodsDesc + " count=" + count
                + " amount=" + amount + " cpOrderID=" + cpOrderID + " extrasParams=" + extrasParams;
    }
}
