/*
 * Carries one service order between Android components. The public fields are set directly and
 * copied through Parcel, with writeToParcel and the Parcel constructor handling the same eleven
 * fields in the same order. CREATOR is the entry point for unparceling.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceOrderInfo implements Parcelable {
	public String orderId;
	public String msgId;
	public long userId;
	public long fromUserId;
	public long serviceId;

	public int price;
	public double balance;
	/**
	 * The initializer equals Java's default; the Parcel constructor overwrites it with the stored
	 * value.
	 */
	public int duration=0;

	public int statusId;
    public int userScore;  //评分
    public int fromUserScore;

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.orderId);
		dest.writeString(this.msgId);
		dest.writeLong(this.userId);
		dest.writeLong(this.fromUserId);
		dest.writeLong(this.serviceId);
		dest.writeInt(this.price);
		dest.writeDouble(this.balance);
		dest.writeInt(this.duration);
		dest.writeInt(this.statusId);
        dest.writeInt(this.userScore);
        dest.writeInt(this.fromUserScore);
	}

	public ServiceOrderInfo() {
	}

	/**
	 * Mirrors writeToParcel; a field added to one must be added at the same position in the other.
	 */
	protected ServiceOrderInfo(Parcel in) {
		this.orderId = in.readString();
		this.msgId = in.readString();
		this.userId = in.readLong();
		this.fromUserId = in.readLong();
		this.serviceId = in.readLong();
		this.price = in.readInt();
		this.balance = in.readDouble();
		this.duration = in.readInt();
		this.statusId = in.readInt();
        this.userScore = in.readInt();
        this.fromUserScore = in.readInt();
	}

	public static final Creator<ServiceOrderInfo> CREATOR = new Creator<ServiceOrderInfo>() {
		@Override
		public ServiceOrderInfo createFromParcel(Parcel source) {
			return new ServiceOrderInfo(source);
		}
		@Override
		public ServiceOrderInfo[] newArray(int size) {
			return new ServiceOrderInfo[size];
		}
	};
}
