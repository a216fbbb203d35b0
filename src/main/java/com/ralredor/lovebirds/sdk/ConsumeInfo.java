/*
 * Holds one spending record, with sender and receiver ids, a virtual amount, type, time and
 * description, and parcels it for Android components. The private Parcel constructor fills the
 * fields through readFromParcel, which must mirror the order used by writeToParcel.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消费记录
 */

public class ConsumeInfo implements Parcelable {
    public long fromId;
    public long toId;
    public int virmoeny;
    public String type;
    public long createTime;
    public String descript;

    public ConsumeInfo(){

    }

    private ConsumeInfo(Parcel in) {
        this.readFromParcel(in);
    }

    public static final Parcelable.Creator<ConsumeInfo> CREATOR = new Creator<ConsumeInfo>() {
        @Override
        public ConsumeInfo createFromParcel(Parcel source) {
            return new ConsumeInfo(source);
        }

        @Override
        public ConsumeInfo[] newArray(int size) {
            return new ConsumeInfo[size];
        }
    };

    /**
     * Being public, this can also refill an existing instance from a Parcel; it reads long, long,
     * int, string, long, string in that order.
     */
    public void readFromParcel(Parcel in){
        this.fromId = in.readLong();
        this.toId = in.readLong();
        this.virmoeny = in.readInt();
        this.type = in.readString();
        this.createTime = in.readLong();
        this.descript = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fromId);
        dest.writeLong(toId);
        dest.writeInt(virmoeny);
        dest.writeString(type);
        dest.writeLong(createTime);
        dest.writeString(descript);
    }
}
