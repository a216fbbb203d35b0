/*
 * Describes one offered service as public fields and round-trips it through Parcel. Seven fields
 * are written and read in the same order so CREATOR can rebuild the object on the receiving side.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ServicesInfo implements Parcelable {
	public long serviceId;
	public long userId;

	public String iconId;
	public int price;
	public int duration;
	public String content;
	public String title;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.serviceId);
		dest.writeLong(this.userId);
		dest.writeString(this.iconId);
		dest.writeInt(this.price);
		dest.writeInt(this.duration);
		dest.writeString(this.content);
		dest.writeString(this.title);
	}

	public ServicesInfo() {
	}

	/**
	 * Reads back in write order; iconId, content and title come back null if they were null when
	 * written.
	 */
	protected ServicesInfo(Parcel in) {
		this.serviceId = in.readLong();
		this.userId = in.readLong();
		this.iconId = in.readString();
		this.price = in.readInt();
		this.duration = in.readInt();
		this.content = in.readString();
		this.title = in.readString();
	}

	public static final Creator<ServicesInfo> CREATOR = new Creator<ServicesInfo>() {
		@Override
		public ServicesInfo createFromParcel(Parcel source) {
			return new ServicesInfo(source);
		}

		@Override
		public ServicesInfo[] newArray(int size) {
			return new ServicesInfo[size];
		}
	};
}
