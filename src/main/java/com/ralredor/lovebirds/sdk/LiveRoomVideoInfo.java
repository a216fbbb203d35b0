/*
 * Wraps a single video URL so it can cross component boundaries as a Parcelable. The only
 * parcelled value is videoUrl, written and read as one string that may be null.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间回放视频
 */
public class LiveRoomVideoInfo implements Parcelable {
    public String videoUrl;

    public LiveRoomVideoInfo() {
    }

    protected LiveRoomVideoInfo(Parcel in) {
        videoUrl = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Creator<LiveRoomVideoInfo> CREATOR = new Creator<LiveRoomVideoInfo>() {
        @Override
        public LiveRoomVideoInfo createFromParcel(Parcel in) {
            return new LiveRoomVideoInfo(in);
        }

        @Override
        public LiveRoomVideoInfo[] newArray(int size) {
            return new LiveRoomVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
    }
}
