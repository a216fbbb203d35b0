/*
 * Describes one gallery photo by owner, photo id, URI and creation time. It can travel as a Parcel
 * or through Java serialization, and can be copied with clone. toString prints all four fields for
 * logs.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GalleryPhotoInfo implements Parcelable, Serializable, Cloneable {
    /**
     * A fixed serialization version, so serialized copies stay readable while the class changes in
     * compatible ways.
     */
    private static final long serialVersionUID = 123l;
    public long userId;
    public String photoId;
    public String uri;
    public long createdTime;

    public GalleryPhotoInfo() {
    }

    protected GalleryPhotoInfo(Parcel in) {
        userId = in.readLong();
        photoId = in.readString();
        uri = in.readString();
        createdTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(photoId);
        dest.writeString(uri);
        dest.writeLong(createdTime);
    }

    public static final Creator<GalleryPhotoInfo> CREATOR = new Creator<GalleryPhotoInfo>() {
        @Override
        public GalleryPhotoInfo createFromParcel(Parcel in) {
            return new GalleryPhotoInfo(in);
        }

        @Override
        public GalleryPhotoInfo[] newArray(int size) {
            return new GalleryPhotoInfo[size];
        }
    };

    @Override
    public Object clone() {
        GalleryPhotoInfo photo_i = null;
        try {
            // Object.clone copies each field. The two String fields share immutable values, so
            // changing the copy does not touch the original. The class implements Cloneable, so
            // CloneNotSupportedException is not expected here.
            photo_i = (GalleryPhotoInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return photo_i;
    }

    @Override
    public String toString() {
        // Output looks like GalleryPhotoInfo{userId=7, photoId='p1', uri='u', createdTime=100}.
        // Null strings print as 'null'.
        return "GalleryPhotoInfo{" +
                "userId=" + userId +
                ", photoId='" + photoId + '\'' +
                ", uri='" + uri + '\'' +
                ", createdTime=" + createdTime +
                '}';
    }
}
