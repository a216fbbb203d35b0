/*
 * Holds two int counts, a total and a today figure, with getters, setters and a toString that
 * prints both; nothing checks the today count against the total.
 */
package com.ralredor.lovebirds.protocol.bean;

public class FansCountBean {
    private int fansCount ; //  僚机总数量
    private int todayFansCount ; //  今日僚机数

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getTodayFansCount() {
        return todayFansCount;
    }

    public void setTodayFansCount(int todayFansCount) {
        this.todayFansCount = todayFansCount;
    }

    @Override
    public String toString() {
        return "FansCountBean{" +
                "fansCount=" + fansCount +
                ", todayFansCount=" + todayFansCount +
                '}';
    }
}
