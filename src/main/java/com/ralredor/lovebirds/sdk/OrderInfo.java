/*
 * Holds one purchase order: id, user, package id, price and saving, virtual amount, channel,
 * status, last update time and remark. It travels as a Parcel, written and read in the same field
 * order with matching types.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfo implements Parcelable {

    public String orderId;
    public long userId;
    public int packId;
    public double price;
    public double savePrice;
    public int virmoney;
    public int channelId;
    public int statusId;
    public long updatedTime;
    public String remark;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeLong(this.userId);
        dest.writeInt(this.packId);
        // price and savePrice are doubles. readDouble must sit at the same two positions on the
        // read side, or virmoney and every later field would read misaligned bytes.
        dest.writeDouble(this.price);
        dest.writeDouble(this.savePrice);
        dest.writeInt(this.virmoney);
        dest.writeInt(this.channelId);
        dest.writeInt(this.statusId);
        dest.writeLong(this.updatedTime);
        dest.writeString(this.remark);
    }

    /**
     * Lets callers build an order and set its public fields before parcelling.
     */
    public OrderInfo() {
    }

    protected OrderInfo(Parcel in) {
        this.orderId = in.readString();
        this.userId = in.readLong();
        this.packId = in.readInt();
        this.price = in.readDouble();
        this.savePrice = in.readDouble();
        this.virmoney = in.readInt();
        this.channelId = in.readInt();
        this.statusId = in.readInt();
        this.updatedTime = in.readLong();
        this.remark = in.readString();
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
