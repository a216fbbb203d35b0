/*
 * Records a user together with a creation time, and carries the pair through a Parcel.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowerInfo implements Parcelable {
    public UserInfo userinfo;
    public Long createTime;

    public FlowerInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.userinfo, 0);
        // writeLong unboxes createTime, so it must be a non-null Long before parcelling. The
        // constructor reads it back boxed from a primitive, so after unparcelling it is never
        // null.
        dest.writeLong(this.createTime);
    }

    protected FlowerInfo(Parcel in) {
        this.userinfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.createTime = in.readLong();
    }

    public static final Creator<FlowerInfo> CREATOR = new Creator<FlowerInfo>() {
        @Override
        public FlowerInfo createFromParcel(Parcel source) {
            return new FlowerInfo(source);
        }

        @Override
        public FlowerInfo[] newArray(int size) {
            return new FlowerInfo[size];
        }
    };
}
