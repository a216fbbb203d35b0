/*
 * Describes one gift sent in a chat room: the room, a gift code, the receiving user and a quantity
 * code. LiveChatroomMessage embeds it with writeParcelable, so a message may carry none. On its
 * own it is written as long, int, long, int, and read back in the same order.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class PresentInfo implements Parcelable {

    /**
     * 聊天室ID
     */
    public long roomId;
    /**
     * 礼物ID
     */
    public int presentCode;
    /**
     * 接收礼物的用户，用户ID
     */
    public long receiverId;
    /**
     * 礼物数量
     */
    public int presentNumCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.roomId);
        dest.writeInt(this.presentCode);
        dest.writeLong(this.receiverId);
        dest.writeInt(this.presentNumCode);
    }

    public PresentInfo() {
    }

    /**
     * Mixing long and int fields makes the order matter. Swapping roomId and presentCode on one
     * side would read eight bytes where four were written.
     */
    protected PresentInfo(Parcel in) {
        this.roomId = in.readLong();
        this.presentCode = in.readInt();
        this.receiverId = in.readLong();
        this.presentNumCode = in.readInt();
    }

    public static final Creator<PresentInfo> CREATOR = new Creator<PresentInfo>() {
        @Override
        public PresentInfo createFromParcel(Parcel source) {
            return new PresentInfo(source);
        }

        @Override
        public PresentInfo[] newArray(int size) {
            return new PresentInfo[size];
        }
    };
}
