/*
 * Read-only result of looking up a caller by messaging account; it pairs the caller's profile with
 * an order id and remaining time, through getters only.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 按环信账号查到的来电方与订单
 */
public class CallBasicInfo {
    private long userId;
    private String nickName;
    private String portraitUrl;
    private int gender;
    private long orderId;
    private int surplusTime;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getGender() {
        return gender;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getSurplusTime() {
        return surplusTime;
    }
}
