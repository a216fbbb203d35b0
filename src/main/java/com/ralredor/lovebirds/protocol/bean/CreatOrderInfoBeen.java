/*
 * Order creation result that can travel inside an Intent. writeToParcel writes the three strings,
 * and the Parcel constructor reads them back in the same order.
 */
package com.ralredor.lovebirds.protocol.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单结果，放进 Intent 传给确认订单页
 */
public class CreatOrderInfoBeen implements Parcelable {
    private String order_id;
    public String delivery_cost;
    private String image;

    public String getOrder_id() {
        return order_id;
    }

    public String getDelivery_cost() {
        return delivery_cost;
    }

    public String getImage() {
        return image;
    }

    public CreatOrderInfoBeen() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one without the other shifts each
     * value into the wrong field.
     */
    protected CreatOrderInfoBeen(Parcel in) {
        order_id = in.readString();
        delivery_cost = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(delivery_cost);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this; the platform uses it to rebuild single instances and arrays when
     * the Intent is read.
     */
    public static final Creator<CreatOrderInfoBeen> CREATOR = new Creator<CreatOrderInfoBeen>() {
        @Override
        public CreatOrderInfoBeen createFromParcel(Parcel in) {
            return new CreatOrderInfoBeen(in);
        }

        @Override
        public CreatOrderInfoBeen[] newArray(int size) {
            return new CreatOrderInfoBeen[size];
        }
    };
}
