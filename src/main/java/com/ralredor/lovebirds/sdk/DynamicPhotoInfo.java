/*
 * Describes one photo of a feed entry by its own id, the entry id, its URL and its creation time,
 * and carries it through a Parcel. Both directions use the same order: three strings, then one
 * long.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态图片实体
 */
public class DynamicPhotoInfo implements Parcelable {

    public String photoId;  // 相片id
    public String dynamicId;  // 动态id
    public String imgUrl;  // 相片url
    public long createdTime; // 创建时间

    /**
     * The only constructor is this protected one, so instances here come from CREATOR. One example
     * is DynamicSchemaDto rebuilding its photo list.
     */
    protected DynamicPhotoInfo(Parcel in) {
        photoId = in.readString();
        dynamicId = in.readString();
        imgUrl = in.readString();
        createdTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoId);
        dest.writeString(dynamicId);
        dest.writeString(imgUrl);
        dest.writeLong(createdTime);
    }

    public static final Creator<DynamicPhotoInfo> CREATOR = new Creator<DynamicPhotoInfo>() {
        @Override
        public DynamicPhotoInfo createFromParcel(Parcel in) {
            return new DynamicPhotoInfo(in);
        }

        @Override
        public DynamicPhotoInfo[] newArray(int size) {
            return new DynamicPhotoInfo[size];
        }
    };
}
