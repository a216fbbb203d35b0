/*
 * Mutable cell of the sign-in calendar, with setters for all three values so cells can be built
 * and changed locally instead of only read.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 签到日历的一格
 */
public class ClandarBean {
    private String date;
    private boolean realDate;
    private int isSign;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isRealDate() {
        return realDate;
    }

    public void setRealDate(boolean realDate) {
        this.realDate = realDate;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }
}
