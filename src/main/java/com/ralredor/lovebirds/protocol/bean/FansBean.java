/*
 * Holds a nick name, portrait URL, gender, created time, signature, total chat time and child user
 * id behind plain getters and setters, and prints all seven in toString. Numeric fields start at 0
 * and string fields at null until set.
 */
package com.ralredor.lovebirds.protocol.bean;

public class FansBean {
    private String nickName;
    private String portraitUrl;
    private int gender;
    private long createdTime;
    private String signature;
    private int sumChatTime;
    /**
     * An int, narrower than the long user ids used in EvaluateInfo and GetServerOrderInfo.
     */
    private int childUid;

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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSumChatTime() {
        return sumChatTime;
    }

    public void setSumChatTime(int sumChatTime) {
        this.sumChatTime = sumChatTime;
    }

    public int getChildUid() {
        return childUid;
    }

    public void setChildUid(int childUid) {
        this.childUid = childUid;
    }

    /**
     * The three string fields are wrapped in single quotes, so a null nick name prints as 'null',
     * not as an empty value.
     */
    @Override
    public String toString() {
        return "FansBean{" +
                "nickName='" + nickName + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", gender=" + gender +
                ", createdTime=" + createdTime +
                ", signature='" + signature + '\'' +
                ", sumChatTime=" + sumChatTime +
                ", childUid=" + childUid +
                '}';
    }
}
