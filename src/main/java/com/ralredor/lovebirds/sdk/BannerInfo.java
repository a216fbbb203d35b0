/*
 * Describes one banner, with its id, display order, image url and jump target, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * five fields in the same order, and CREATOR relies on that constructor to rebuild instances and
 * arrays.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * banner 数据
 */

public class BannerInfo implements Parcelable,Comparable<BannerInfo>{
    /**
     *  bannerId int false bannerId
     */
    public int bannerId;

    /**
     *  showNo int false 展示顺序
     */
    public int showNo;

    /**
     *  imgUrl string false 图片资源url（可能带文字）
     */
    public String imgUrl;

    /**
     *  jumpTypeId int false 跳转类型id
     */
    public int jumpTypeId;

    /**
     *  jumpArgs string false 跳转参数
     */
    public String jumpArgs;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; Parcel data is positional,
     * so reordering either side shifts every later value.
     */
    protected BannerInfo(Parcel in) {
        bannerId = in.readInt();
        showNo = in.readInt();
        imgUrl = in.readString();
        jumpTypeId = in.readInt();
        jumpArgs = in.readString();
    }

    public BannerInfo() {}

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bannerId);
        dest.writeInt(showNo);
        dest.writeString(imgUrl);
        dest.writeInt(jumpTypeId);
        dest.writeString(jumpArgs);
    }

    @Override
    public int compareTo(BannerInfo another) {
        return 0;
    }
}
