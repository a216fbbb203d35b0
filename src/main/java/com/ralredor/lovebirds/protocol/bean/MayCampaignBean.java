/*
 * Holds seven values, bonus, call count, fans count, nick name, portrait URL, ranking and server
 * user id, each behind a plain getter and setter, and prints them all in toString. Numbers start
 * at 0 and strings at null until set.
 */
package com.ralredor.lovebirds.protocol.bean;

public class MayCampaignBean {
    /**
     * bonus : 0
     * callCount : 0
     * fansCount : 0
     * nickName : string
     * portraitUrl : string
     * ranking : 0
     * serverUserId : 0
     */

    private int bonus;
    private int callCount;
    private int fansCount;
    private String nickName;
    private String portraitUrl;
    private int ranking;
    /**
     * An int here, whereas EvaluateInfo and GetServerOrderInfo keep a field of the same name as a
     * long.
     */
    private int serverUserId;

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getCallCount() {
        return callCount;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getServerUserId() {
        return serverUserId;
    }

    public void setServerUserId(int serverUserId) {
        this.serverUserId = serverUserId;
    }

    /**
     * Prints every field; the two string fields are quoted, so a null one shows as 'null'.
     */
    @Override
    public String toString() {
        return "MayCampaignBean{" +
                "bonus=" + bonus +
                ", callCount=" + callCount +
                ", fansCount=" + fansCount +
                ", nickName='" + nickName + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", ranking=" + ranking +
                ", serverUserId=" + serverUserId +
                '}';
    }
}
