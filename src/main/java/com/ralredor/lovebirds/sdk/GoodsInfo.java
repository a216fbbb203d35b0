/*
 * Recharge package carried between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle packId, price, savePrice and virmoney in the same order (int, double, double,
 * int), so any new field must go at the same position in both.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值套餐：packId 下单用，price 售价（元），savePrice 优惠，virmoney 到账金币
 */
public class GoodsInfo implements Parcelable {
    public int packId;
    public double price;
    public double savePrice;
    public int virmoney;

    /**
     * Explicit because declaring the Parcel constructor removes Java's implicit no-arg
     * constructor.
     */
    public GoodsInfo() {
    }

    protected GoodsInfo(Parcel in) {
        packId = in.readInt();
        price = in.readDouble();
        savePrice = in.readDouble();
        virmoney = in.readInt();
    }

    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel in) {
            return new GoodsInfo(in);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packId);
        dest.writeDouble(price);
        dest.writeDouble(savePrice);
        dest.writeInt(virmoney);
    }
}
