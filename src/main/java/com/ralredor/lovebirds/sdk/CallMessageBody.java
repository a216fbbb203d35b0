/*
 * Carries a call's status code and its start and stop times, and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle one int and two
 * longs in the same order, and Statu names each status code.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 信息
 */
public class CallMessageBody implements Parcelable {

    /**
     * 通话状态
     * 0 结束, 1 通话中, 2 未接听, 3 拒绝, 4 连接中, 5 连接失败, 6 取消, 7 忙, 8 未知失败, 9 不在线
     */
    public int statuType;

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 结束时间
     */
    public long stopTime;

    /**
     * Names the codes 0 to 9 in the order listed on statuType, from over through unOnline.
     */
    public interface Statu {
        int over = 0;
        int calling = 1;
        int noAnswer = 2;
        int reject = 3;
        int connecting = 4;
        int connectFail = 5;
        int cancel = 6;
        int busy = 7;
        int unknowFail = 8;
        int unOnline = 9;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statuType);
        dest.writeLong(startTime);
        dest.writeLong(stopTime);

    }

    public static final Parcelable.Creator<CallMessageBody> CREATOR =
            new Parcelable.Creator<CallMessageBody>() {
                @Override
                public CallMessageBody createFromParcel(Parcel source) {
                    return new CallMessageBody(source);
                }

                @Override
                public CallMessageBody[] newArray(int size) {
                    return new CallMessageBody[size];
                }
            };

    public CallMessageBody() {

    }

    /**
     * Reads int, long, long; changing the write order without changing this would corrupt every
     * value read back.
     */
    protected CallMessageBody(Parcel in) {
        statuType = in.readInt();
        startTime = in.readLong();
        stopTime = in.readLong();
    }
}
