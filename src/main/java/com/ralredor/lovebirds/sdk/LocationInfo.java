/*
 * Read-only city and distance pair with getters only, parcelled as a string followed by a double.
 * Its values come either from deserialization or from a Parcel written by writeToParcel.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户位置：所在城市与距离
 */
public class LocationInfo implements Parcelable {
    private String city;
    private double distance;

    public LocationInfo() {
    }

    public String getCity() {
        return city;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * The order must match writeToParcel: city first, then distance. Swapping them would read the
     * double from the string's bytes.
     */
    protected LocationInfo(Parcel in) {
        city = in.readString();
        distance = in.readDouble();
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeDouble(distance);
    }
}
