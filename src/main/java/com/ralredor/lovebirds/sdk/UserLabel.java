/*
 * Holds one user's profile labels as public int codes plus a free-text hobby, keyed by userId. It
 * passes them through Parcel, with writeToParcel and the Parcel constructor handling the same
 * eight fields in the same order.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLabel implements Parcelable{

	public long userId;

	/**
	 * 婚姻状况/恋爱状态
	 */
	public int marriageOrLoveStatus;

	/**
	 * 生活交流
	 */
	public int lifeCommunication;

	/**
	 * 生活态度
	 */
	public int lefeAttitude;

	/**
	 * 意志特征
	 */
	public int willFeatures;

	/**
	 * 情绪特征
	 */
	public int emotionFeatures;

	/**
	 * 与人同路
	 */
	public int peopleAlong;

	/**
	 * 爱好
	 */
	public String hobby;

	public UserLabel() {
	}

	/**
	 * Label codes are copied as plain ints with no range check, so any value written comes back
	 * unchanged.
	 */
	protected UserLabel(Parcel in) {
		userId = in.readLong();
		marriageOrLoveStatus = in.readInt();
		lifeCommunication = in.readInt();
		lefeAttitude = in.readInt();
		willFeatures = in.readInt();
		emotionFeatures = in.readInt();
		peopleAlong = in.readInt();
		hobby = in.readString();
	}

	public static final Creator<UserLabel> CREATOR = new Creator<UserLabel>() {
		@Override
		public UserLabel createFromParcel(Parcel in) {
			return new UserLabel(in);
		}

		@Override
		public UserLabel[] newArray(int size) {
			return new UserLabel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(userId);
		dest.writeInt(marriageOrLoveStatus);
		dest.writeInt(lifeCommunication);
		dest.writeInt(lefeAttitude);
		dest.writeInt(willFeatures);
		dest.writeInt(emotionFeatures);
		dest.writeInt(peopleAlong);
		// hobby is the last field in the stream; a new field added after it must also be read
		// after hobby.
		dest.writeString(hobby);
	}
}
