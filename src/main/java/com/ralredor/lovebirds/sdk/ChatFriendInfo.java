/*
 * Describes one entry in the conversation list, either a chat with a user or a system notice, with
 * its last message and time, and parcels it for Android components.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会话界面
 * 聊天好友或消息通知/动态 信息
 */
public class ChatFriendInfo implements Parcelable, Comparable<ChatFriendInfo> {

    /**
     * Values for the type field: 0 marks a chat, and 1 a notification or feed item.
     */
    public static final int TYPE_CHAT = 0;//聊天
    public static final int TYPE_SYS_DYA = 1;//消息通知或者动态信息

    public UserInfo userInfo;
    /**
     * 类型,是否是聊天还是公告
     */
    public int type;
    public String lastMsg;
    public long lastTime;

    public ChatFriendInfo() {

    }

    @Override
    public int compareTo(ChatFriendInfo item) {
        return 0;
    }

    protected ChatFriendInfo(Parcel in) {
        // The nested UserInfo is read with its own class loader, matching the writeParcelable call
        // in writeToParcel, which also records the class.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        type = in.readInt();
        lastMsg = in.readString();
        lastTime = in.readLong();
    }

    public static final Creator<ChatFriendInfo> CREATOR = new Creator<ChatFriendInfo>() {
        @Override
        public ChatFriendInfo createFromParcel(Parcel in) {
            return new ChatFriendInfo(in);
        }

        @Override
        public ChatFriendInfo[] newArray(int size) {
            return new ChatFriendInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInfo, flags);
        dest.writeInt(type);
        dest.writeString(lastMsg);
        dest.writeLong(lastTime);
    }
}
