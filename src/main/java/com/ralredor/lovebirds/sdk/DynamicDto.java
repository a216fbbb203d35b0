/*
 * Carries one feed entry with its author and a distance through a Parcel. The constructor must
 * read fields in the order writeToParcel writes them: distance, then dynamic, then user. equals
 * and hashCode key an entry on the author's userId and the entry's dynamicId, and ignore distance.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicDto implements Parcelable {


    public int distance;
    public DynamicInfo dynamic;
    public UserInfo user;


    protected DynamicDto(Parcel in) {
        distance = in.readInt();
        // readParcelable reads the class name that writeParcelable stored and loads that class
        // through the given loader. A value written as null comes back as null.
        dynamic = in.readParcelable(DynamicInfo.class.getClassLoader());
        user = in.readParcelable(UserInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeParcelable(dynamic, flags);
        dest.writeParcelable(user, flags);
    }

    public static final Creator<DynamicDto> CREATOR = new Creator<DynamicDto>() {
        @Override
        public DynamicDto createFromParcel(Parcel in) {
            return new DynamicDto(in);
        }

        @Override
        public DynamicDto[] newArray(int size) {
            return new DynamicDto[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null) {
            if (this == obj) {
                ret = true;
            } else {
                if (obj instanceof DynamicDto) {
                    DynamicDto other = (DynamicDto) obj;
                    // distance is not compared, so two records of the same entry at different
                    // distances are equal.
                    if (other.user.userId == this.user.userId
                            && other.dynamic.dynamicId.equals(this.dynamic.dynamicId)) {
                        ret = true;
                    }
                }
            }
        }
        return ret;

    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits of userId. For example, userId 5 and dynamicId "a" (hash
        // 97) give 102. Equal objects share both keys, so their hashes agree with equals.
        return (int) this.user.userId + this.dynamic.dynamicId.hashCode();
    }
}
