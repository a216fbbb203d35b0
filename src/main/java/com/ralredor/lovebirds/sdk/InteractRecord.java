/*
 * Records one paid interaction between two users: the service offered, both parties, price,
 * balance, duration, a status code, an order id and each side's score. It travels as a Parcel. The
 * constructor reads the thirteen fields in the same order and with the same types that
 * writeToParcel writes them.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class InteractRecord implements Parcelable {

    /**
     * Status codes held as int constants. Interface fields are implicitly public static final, so
     * callers read them as InteractRecord.StatusType.WAIT_PAY and so on.
     */
    public interface StatusType {
        int WAIT_ACCEPTING = -1;
        int WAIT_PAYING = -2;
        int WAIT_ACCEPT = 0;
        int WAIT_PAY = 1;
        int SUCCESS_PAY = 2;
        int WAIT_SCORE = 3;
        int SUCCESS_SCORE = 4;
    }

    public long serviceId;
    public String title;
    public String msgId;
    public String content;
    public long userId;
    public long toUserId;
    public int price;
    public double balance;
    public int duration;
    public int statusId;
    public String orderId;
    public int userScore;
    public int toUserScore;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(serviceId);
        dest.writeString(title);
        dest.writeString(msgId);
        dest.writeString(content);
        dest.writeLong(userId);
        dest.writeLong(toUserId);
        dest.writeInt(price);
        // balance is written as a double while price is an int. The read side must call readInt
        // and readDouble at the same positions, or every later field shifts.
        dest.writeDouble(balance);
        dest.writeInt(duration);
        dest.writeInt(statusId);
        dest.writeString(orderId);
        dest.writeInt(userScore);
        dest.writeInt(toUserScore);
    }

    /**
     * A public no-argument constructor, so callers can fill the public fields directly before
     * parcelling.
     */
    public InteractRecord() {
    }

    protected InteractRecord(Parcel in) {
        serviceId = in.readLong();
        title = in.readString();
        msgId = in.readString();
        content = in.readString();
        userId = in.readLong();
        toUserId = in.readLong();
        price = in.readInt();
        balance = in.readDouble();
        duration = in.readInt();
        statusId = in.readInt();
        orderId = in.readString();
        userScore = in.readInt();
        toUserScore = in.readInt();
    }

    public static final Creator<InteractRecord> CREATOR = new Creator<InteractRecord>() {
        @Override
        public InteractRecord createFromParcel(Parcel source) {
            return new InteractRecord(source);
        }

        @Override
        public InteractRecord[] newArray(int size) {
            return new InteractRecord[size];
        }
    };
}
