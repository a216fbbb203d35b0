/*
 * Holds one entry of a contribution ranking, with the total gift amount, the giving user and a
 * follow flag, and parcels it for Android components.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 贡献榜信息
 */

public class ContributionInfo implements Parcelable, Comparable<ContributionInfo>  {

    /***
     * 总送出的礼物的金额
     */
    public long totalPrice;

    /***
     * 用户信息
     */
    public UserInfo userInfo;


    /***
     * 我们这里直接对应这里的type, 1 表示已经关注，2表示未关注
     */
    public int follow;

    /**
     * Orders by userInfo.userId alone, ascending, so two entries for the same user compare equal
     * whatever their totals; for ids 5 and 9 it returns -1. Both userInfo values must be non-null,
     * or a NullPointerException is thrown.
     */
    @Override
    public int compareTo(ContributionInfo another) {
        if (userInfo.userId != another.userInfo.userId) {
            return userInfo.userId < another.userInfo.userId ? -1 : 1;
        } else {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalPrice);
        dest.writeParcelable(userInfo, flags);
        dest.writeInt(follow);
    }

    public static final Parcelable.Creator<ContributionInfo> CREATOR = new Parcelable.Creator<ContributionInfo>() {

        @Override
        public ContributionInfo createFromParcel(Parcel source) {
            return new ContributionInfo(source);
        }

        @Override
        public ContributionInfo[] newArray(int size) {
            return new ContributionInfo[size];
        }
    };

    public ContributionInfo() {}

    /**
     * Reads a long, a nested UserInfo and an int, mirroring writeToParcel.
     */
    protected ContributionInfo(Parcel in) {
        this.totalPrice = in.readLong();
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.follow = in.readInt();
    }
}
