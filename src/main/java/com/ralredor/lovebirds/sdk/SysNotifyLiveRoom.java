/*
 * Carries a system notice about a live room, covering the sender, the room and the host, between
 * Android components as a Parcelable. Its one constructor takes a Parcel, and CREATOR calls it to
 * rebuild instances. writeToParcel emits the eleven fields in exactly the order that constructor
 * reads them.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class SysNotifyLiveRoom implements Parcelable {
    /// <summary>消息发送人Id</summary>
    public long sentUserId;

    /// <summary>消息发送人昵称</summary>
    public String nickName;

    /// <summary>消息发送人环信帐号ID</summary>
    public String easemobAccount;

    /// <summary>消息发送人性别1-2</summary>
    public byte genderId;

    ///<summary>消息发送人头像URL</summary>
    public String portraitUrl;

    /// <summary>房间Id</summary>
    public long roomId;

    /// <summary>房间主题</summary>
    public String title;

    /// <summary>主播Id</summary>
    public long liveUserId;

    /// <summary>主播昵称</summary>
    public String liveUserNickName;

    /// <summary>价格，单位(分)</summary>
    public int price;

    /// <summary>创建时间</summary>
    public long createdTime;


    /**
     * genderId is read as a single byte to match writeByte, so any stored value fits in -128 to
     * 127.
     */
    protected SysNotifyLiveRoom(Parcel in) {
        sentUserId = in.readLong();
        nickName = in.readString();
        easemobAccount = in.readString();
        genderId = in.readByte();
        portraitUrl = in.readString();
        roomId = in.readLong();
        title = in.readString();
        liveUserId = in.readLong();
        liveUserNickName = in.readString();
        price = in.readInt();
        createdTime = in.readLong();
    }

    /**
     * Android finds this public static field by name; createFromParcel hands the whole parcel to
     * the constructor, which reads from the parcel's current position.
     */
    public static final Creator<SysNotifyLiveRoom> CREATOR = new Creator<SysNotifyLiveRoom>() {
        @Override
        public SysNotifyLiveRoom createFromParcel(Parcel in) {
            return new SysNotifyLiveRoom(in);
        }

        @Override
        public SysNotifyLiveRoom[] newArray(int size) {
            return new SysNotifyLiveRoom[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sentUserId);
        dest.writeString(nickName);
        dest.writeString(easemobAccount);
        // One byte, not an int; changing the field's type means changing both this call and the
        // readByte in the constructor.
        dest.writeByte(genderId);
        dest.writeString(portraitUrl);
        dest.writeLong(roomId);
        dest.writeString(title);
        dest.writeLong(liveUserId);
        dest.writeString(liveUserNickName);
        // price travels as an int in the unit given in its doc comment, so the largest value,
        // 2147483647, is about 21474836 whole units.
        dest.writeInt(price);
        dest.writeLong(createdTime);
    }
}
