/*
 * Read-only detail of one withdrawal, exposed through getters only, so every value comes from
 * deserialization. The amount and fee are doubles, userId and createTime are longs, and the flow
 * number and account are strings.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 一笔提现的详情：status 0..3
 */
public class WithDlasRecordDetialBean {
    private String flowNo;
    private long userId;
    private String account;
    private double rechargeMoney;
    private double fee;
    private long createTime;
    private int status;

    public String getFlowNo() {
        return flowNo;
    }

    public long getUserId() {
        return userId;
    }

    public String getAccount() {
        return account;
    }

    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public double getFee() {
        return fee;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
