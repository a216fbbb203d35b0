/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so any instance sent through a Parcel is rebuilt as a fresh empty RechargeFlow.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值流水：只在服务与界面之间原样传递
 */
public class RechargeFlow implements Parcelable {

    public RechargeFlow() {
    }

    /**
     * Must consume no bytes, matching the empty writeToParcel, so values that follow it in a
     * shared Parcel stay aligned.
     */
    protected RechargeFlow(Parcel in) {
    }

    public static final Creator<RechargeFlow> CREATOR = new Creator<RechargeFlow>() {
        @Override
        public RechargeFlow createFromParcel(Parcel in) {
            return new RechargeFlow(in);
        }

        @Override
        public RechargeFlow[] newArray(int size) {
            return new RechargeFlow[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
