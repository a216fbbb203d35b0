/*
 * Holds a long server user id, an int purchase time and two doubles, price and purchase money,
 * behind getters and setters. Nothing here computes or checks purchase money from price and time;
 * each value must be set on its own.
 */
package com.ralredor.lovebirds.protocol.bean;

public class GetServerOrderInfo {
    private long serverUserId;

    private int purchaseTime;

    private double price;

    private double purchaseMoney;

    public long getServerUserId() {
        return serverUserId;
    }

    public void setServerUserId(long serverUserId) {
        this.serverUserId = serverUserId;
    }

    public int getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(int purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPurchaseMoney() {
        return purchaseMoney;
    }

    public void setPurchaseMoney(double purchaseMoney) {
        this.purchaseMoney = purchaseMoney;
    }
}
