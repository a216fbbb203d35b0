/*
 * Read-only sign-in result with no setters, so its fields hold only what deserialization put
 * there, otherwise 0 and null.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 签到结果：signHistory 为本月已签日期，逗号分隔
 */
public class UserSignBean {
    private int countPrize;
    private int sustainDays;
    private String signHistory;

    public int getCountPrize() {
        return countPrize;
    }

    public int getSustainDays() {
        return sustainDays;
    }

    public String getSignHistory() {
        return signHistory;
    }
}
