/*
 * Holds one comment on a feed post, with comment and post ids, text, author id and creation time,
 * and parcels it for Android components.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态评论信息
 */

public class CommentInfo implements Parcelable {

    public String commentId;
    public String dynamicId;
    public String content;

    public long userId;
    public long createdTime;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings and then two longs; the Parcel constructor must read them in this same
     * order, because Parcel values have no names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(dynamicId);
        dest.writeString(content);
        dest.writeLong(userId);
        dest.writeLong(createdTime);
    }

    /**
     * Framework entry point that rebuilds comments through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CommentInfo> CREATOR = new Parcelable.Creator<CommentInfo>() {

        @Override
        public CommentInfo createFromParcel(Parcel source) {
            return new CommentInfo(source);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    public CommentInfo() {

    }

    protected CommentInfo(Parcel in) {
        commentId = in.readString();
        dynamicId = in.readString();
        content = in.readString();
        userId = in.readLong();
        createdTime = in.readLong();
    }
}
