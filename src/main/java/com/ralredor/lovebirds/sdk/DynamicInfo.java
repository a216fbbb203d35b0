/*
 * Holds one feed entry's counters, text, author, timestamp and four lists of media URLs, and
 * flattens them to a Parcel. The Parcel constructor reads each field in the same order and with
 * the same type that writeToParcel writes it. Adding a field therefore means changing both methods
 * in step.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DynamicInfo implements Parcelable {

    public static final String EXTRA_DYNMICSINFO_BUNDLE = "dynmics_info";

    public String dynamicId;
    public int laudCount;
    public boolean isLaud;
    public int readCount;
    public int commentCount;
    public String desc;
    public long userId;
    public long createdTime;
    /**
     * 原图
     */
    public List<String> imgUrl;

    /**
     * 压缩图
     */
    public List<String> thumbUrl;
    /**
     * 视频
     */
    public List<String> videoUrl;

    /**
     * 精品
     */
    public List<String> goodUrl;


    protected DynamicInfo(Parcel in) {
        dynamicId = in.readString();
        laudCount = in.readInt();
        // Booleans travel as an int: true is written as 1 and false as 0, and any nonzero value
        // reads back as true.
        isLaud = in.readInt() != 0;
        readCount = in.readInt();
        commentCount = in.readInt();
        desc = in.readString();
        userId = in.readLong();
        createdTime = in.readLong();
        // createStringArrayList returns null when a null list was written, so each of the four
        // lists may be null after unparcelling.
        imgUrl = in.createStringArrayList();
        thumbUrl = in.createStringArrayList();
        videoUrl = in.createStringArrayList();
        goodUrl = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dynamicId);
        dest.writeInt(laudCount);
        dest.writeInt(isLaud ? 1 : 0);
        dest.writeInt(readCount);
        dest.writeInt(commentCount);
        dest.writeString(desc);
        dest.writeLong(userId);
        dest.writeLong(createdTime);
        // Each list is written as a length followed by its strings. The four lists must stay in
        // the order imgUrl, thumbUrl, videoUrl, goodUrl to match the reads.
        dest.writeStringList(imgUrl);
        dest.writeStringList(thumbUrl);
        dest.writeStringList(videoUrl);
        dest.writeStringList(goodUrl);
    }

    public static final Creator<DynamicInfo> CREATOR = new Creator<DynamicInfo>() {
        @Override
        public DynamicInfo createFromParcel(Parcel in) {
            return new DynamicInfo(in);
        }

        @Override
        public DynamicInfo[] newArray(int size) {
            return new DynamicInfo[size];
        }
    };
}
