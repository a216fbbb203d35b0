/*
 * Groups server, user, label and location records for one nearby user. The object is filled by
 * Gson from JSON or rebuilt from a Parcel. Fields are private and reached through getters and
 * setters, two of which are named after the alternate JSON keys. Each nested object is written
 * with writeParcelable, so any of them may be null, and the constructor reads them back in the
 * same order.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NearbyUserInfo implements Parcelable {
    /**
     * Gson reads this field from either "serverBasic" or "serverInfo", and writes it as
     * "serverBasic". If both keys appear in the JSON, the last one parsed wins.
     */
    @SerializedName(value = "serverBasic", alternate = "serverInfo")
    private ServerInfo serverBasic;
    /***
     * 用户信息
     */
    @SerializedName(value = "user", alternate = "userInfo")
    private UserInfo user;

    /***
     * 系统标签
     */
    private UserLabel userLabel;


    private LocationInfo locationInfo;

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    /**
     * Named getServerInfo but returns serverBasic, matching the alternate JSON key.
     */
    public ServerInfo getServerInfo() {
        return serverBasic;
    }

    public void setServerInfo(ServerInfo serverBasic) {
        this.serverBasic = serverBasic;
    }

    public UserInfo getUserInfo() {
        return user;
    }

    public void setUserInfo(UserInfo user) {
        this.user = user;
    }

    public UserLabel getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(UserLabel userLabel) {
        this.userLabel = userLabel;
    }

    /**
     * A static accessor that returns the same CREATOR instance declared below.
     */
    public static Creator<NearbyUserInfo> getCREATOR() {
        return CREATOR;
    }

    public NearbyUserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.serverBasic, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.userLabel, flags);
        dest.writeParcelable(this.locationInfo, flags);
    }

    protected NearbyUserInfo(Parcel in) {
        this.serverBasic = in.readParcelable(ServerInfo.class.getClassLoader());
        this.user = in.readParcelable(UserInfo.class.getClassLoader());
        this.userLabel = in.readParcelable(UserLabel.class.getClassLoader());
        this.locationInfo = in.readParcelable(LocationInfo.class.getClassLoader());
    }

    public static final Creator<NearbyUserInfo> CREATOR = new Creator<NearbyUserInfo>() {
        @Override
        public NearbyUserInfo createFromParcel(Parcel source) {
            return new NearbyUserInfo(source);
        }

        @Override
        public NearbyUserInfo[] newArray(int size) {
            return new NearbyUserInfo[size];
        }
    };
}
