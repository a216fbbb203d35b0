/*
 * Bundles a user id, a count and a list of DynamicPhotoInfo for Parcel transport.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DynamicSchemaDto implements Parcelable {

    public int count;
    public long userId;
    public List<DynamicPhotoInfo> photo;


    protected DynamicSchemaDto(Parcel in) {
        count = in.readInt();
        userId = in.readLong();
        // writeTypedList stores no class names, so createTypedArrayList rebuilds every element
        // with DynamicPhotoInfo.CREATOR. The list should therefore hold only DynamicPhotoInfo
        // objects. A null list round-trips as null.
        photo = in.createTypedArrayList(DynamicPhotoInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeLong(userId);
        dest.writeTypedList(photo);
    }

    public static final Creator<DynamicSchemaDto> CREATOR = new Creator<DynamicSchemaDto>() {
        @Override
        public DynamicSchemaDto createFromParcel(Parcel in) {
            return new DynamicSchemaDto(in);
        }

        @Override
        public DynamicSchemaDto[] newArray(int size) {
            return new DynamicSchemaDto[size];
        }
    };
}
