/*
 * Holds one set of service and order figures as a mutable bean with getters and setters, and moves
 * them between Android components through Parcel. writeToParcel and the Parcel constructor handle
 * the same eleven fields in one fixed order. That order differs from the declaration order, so the
 * two methods must always be edited together. CREATOR rebuilds instances through the Parcel
 * constructor, and toString prints every field.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerInfo implements Parcelable {
    private int evaluateNum;
    private long totalTime;
    private double price;
    private double avgScore;        // 用户平均回复有啤酒花数量
    private String introduceUrl;
    private int commentCounts;      // 用户被评论的次数

    public int getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(int commentCounts) {
        this.commentCounts = commentCounts;
    }

    public int getDuration() {
        return duration;

    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Declared after its accessors but written last to the parcel; its place in writeToParcel, not
     * here, decides where it sits in the stream.
     */
    private int duration;

    private long saleTime;//卖家回复时间  计算

    public long getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(long saleTime) {
        this.saleTime = saleTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Kept as a long on both the write and read side; a value past the int range, such as
     * 3000000000, would be cut if either side used writeInt or readInt.
     */
    private long orderId;       // 订单号

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public int getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public int getSumChatTime() {
        return sumChatTime;
    }

    public void setSumChatTime(int sumChatTime) {
        this.sumChatTime = sumChatTime;
    }

    private int surplusTime;
    private int sumChatTime;    // 总共聊过的时间



    /**
     * Leaves every number at zero and introduceUrl null, so a bean filled through setters starts
     * from an empty state.
     */
    public ServerInfo()
    {}

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors, which fits because every field is a
        // primitive or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.evaluateNum);
        dest.writeLong(this.totalTime);
        dest.writeDouble(this.price);
        dest.writeDouble(this.avgScore);
        // writeString accepts null, so an unset introduceUrl comes back as null after the round
        // trip.
        dest.writeString(this.introduceUrl);
        dest.writeInt(this.commentCounts);
        dest.writeInt(this.surplusTime);
        dest.writeInt(this.sumChatTime);
        dest.writeLong(this.orderId);
        dest.writeLong(this.saleTime);
        dest.writeInt(this.duration);
    }

    /**
     * Called by CREATOR; it reads purely by position, so it only works on data written by this
     * class's writeToParcel.
     */
    protected ServerInfo(Parcel in) {
        this.evaluateNum = in.readInt();
        this.totalTime = in.readLong();
        this.price = in.readDouble();
        this.avgScore = in.readDouble();
        this.introduceUrl = in.readString();
        this.commentCounts = in.readInt();
        this.surplusTime = in.readInt();
        this.sumChatTime = in.readInt();
        this.orderId = in.readLong();
        this.saleTime = in.readLong();
        this.duration = in.readInt();
    }

    /**
     * Android finds this public static field by name when unparceling ServerInfo; newArray gives
     * typed arrays of the requested size with null entries.
     */
    public static final Creator<ServerInfo> CREATOR = new Creator<ServerInfo>() {
        @Override
        public ServerInfo createFromParcel(Parcel source) {
            return new ServerInfo(source);
        }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    };

    @Override
    public String toString() {
        // Fields print in parcel order; only introduceUrl is quoted, so an empty value shows as ''
        // and an unset one as 'null'.
        return "ServerInfo{" +
                "evaluateNum=" + evaluateNum +
                ", totalTime=" + totalTime +
                ", price=" + price +
                ", avgScore=" + avgScore +
                ", introduceUrl='" + introduceUrl + '\'' +
                ", commentCounts=" + commentCounts +
                ", surplusTime=" + surplusTime +
                ", sumChatTime=" + sumChatTime +
                ", orderId=" + orderId +
                ", saleTime=" + saleTime +
                ", duration=" + duration +
                '}';
    }
}
