/*
 * Holds the details of one app release, such as the download location, checksum text and version
 * code and name. It passes them through Parcel, with writeToParcel and the Parcel constructor
 * handling the same six fields in one order.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable{
	public String downloadUrl;
	public String fileMd5;
    public int versionCode;
    public String versionName;
    public String description;
    public String updateRangeMask;

	@Override
	public String toString() {
		// Each string is quoted for debug output, while the int versionCode prints bare.
		return "VersionInfo{" +
				"downloadUrl='" + downloadUrl + '\'' +
				", fileMd5='" + fileMd5 + '\'' +
				", versionCode=" + versionCode +
				", versionName='" + versionName + '\'' +
				", description='" + description + '\'' +
				", updateRangeMask='" + updateRangeMask + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.downloadUrl);
		dest.writeString(this.fileMd5);
		dest.writeInt(this.versionCode);
		dest.writeString(this.versionName);
		dest.writeString(this.description);
		dest.writeString(this.updateRangeMask);
	}

	public VersionInfo() {
	}

	/**
	 * Reads the six fields back by position; any string written as null comes back as null.
	 */
	protected VersionInfo(Parcel in) {
		this.downloadUrl = in.readString();
		this.fileMd5 = in.readString();
		this.versionCode = in.readInt();
		this.versionName = in.readString();
		this.description = in.readString();
		this.updateRangeMask = in.readString();
	}

	public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
		@Override
		public VersionInfo createFromParcel(Parcel source) {
			return new VersionInfo(source);
		}

		@Override
		public VersionInfo[] newArray(int size) {
			return new VersionInfo[size];
		}
	};
}
