/*
 * Describes one live video room, including an embedded UserInfo for the host, and carries it
 * through Parcel. Both the private Parcel constructor and CREATOR go through readFromParcel.
 * readFromParcel must read the twenty fields in the same order writeToParcel writes them.
 * compareTo orders rooms by descending roomId.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class VedioLiveInfo implements Parcelable, Comparable<VedioLiveInfo> {

	public long roomId;

	/**
	 * 标题
	 */
	public String title;

	/**
	 * 直播图片URL
	 */
	public String liveImgUrl;

	public UserInfo userInfo;

	public String anchorIntroduce;
	
	/**
	 * 直播url
	 */
	public String liveUrl;

	/**
	 * 直播介绍
	 */
	public String liveIntroduce;

	/**
	 * 观看次数
	 */
	public int viewers;

	/**
	 * 直播日期
	 */
	public long startDate, endDate;

	public String startTime, endTime;

	/**
	 * 是否正在直播
	 */
	public boolean opening;

	public String videoUrl;

	/**
	 * 要推流到七牛服务器的地址
	 */
	public String fmsUrl;

	public String serialCode;

	public byte statusId;

	public long userId;

	public String chatroomId;//环信聊天ID

	public long monthlyLiveMinutes;

	private VedioLiveInfo(Parcel in) {
		readFromParcel(in);
	}

	public VedioLiveInfo() {
	}

	/**
	 * Public so an existing instance can be refilled from a parcel; it overwrites every field.
	 * readParcelable needs UserInfo's class loader to locate that class when it rebuilds the
	 * nested object.
	 */
	public void readFromParcel(Parcel in) {
		roomId = in.readLong();
		title = in.readString();
		liveImgUrl = in.readString();
		userInfo = in.readParcelable(UserInfo.class.getClassLoader());
		anchorIntroduce = in.readString();
		liveUrl = in.readString();
		liveIntroduce = in.readString();
		viewers = in.readInt();
		startDate = in.readLong();
		endDate = in.readLong();
		startTime = in.readString();
		endTime = in.readString();
		// Only exactly 1 counts as true, which matches the 1 or 0 written for opening.
		opening = in.readInt() == 1;
		videoUrl = in.readString();
		fmsUrl = in.readString();
		serialCode = in.readString();
		statusId = in.readByte();
		userId = in.readLong();
		chatroomId = in.readString();
		monthlyLiveMinutes = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(roomId);
		dest.writeString(title);
		dest.writeString(liveImgUrl);
		// writeParcelable stores the class name ahead of the data, which is why the read side
		// passes a class loader. A null userInfo is written as null and read back as null.
		dest.writeParcelable(userInfo, flags);
		dest.writeString(anchorIntroduce);
		dest.writeString(liveUrl);
		dest.writeString(liveIntroduce);
		dest.writeInt(viewers);
		dest.writeLong(startDate);
		dest.writeLong(endDate);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeInt(opening ? 1 : 0);
		dest.writeString(videoUrl);
		dest.writeString(fmsUrl);
		dest.writeString(serialCode);
		dest.writeByte(statusId);
		dest.writeLong(userId);
		dest.writeString(chatroomId);
		dest.writeLong(monthlyLiveMinutes);
	}

	public static final Creator<VedioLiveInfo> CREATOR = new Creator<VedioLiveInfo>() {
		@Override
		public VedioLiveInfo createFromParcel(Parcel in) {
			return new VedioLiveInfo(in);
		}

		@Override
		public VedioLiveInfo[] newArray(int size) {
			return new VedioLiveInfo[size];
		}
	};

	@Override
	public int compareTo(VedioLiveInfo another) {
		// Descending by roomId: comparing 9 with 4 gives -1, so room 9 sorts first. Explicit
		// comparisons avoid the overflow that subtracting two longs and casting to int could
		// cause.
		return roomId > another.roomId ? -1 : roomId < another.roomId ? 1 : 0;
	}
}
