/*
 * Represents one chat room message: room id, type, text, optional file URL, time, sender details
 * and an optional gift. It flattens to a Parcel, embedding the gift as a nested PresentInfo. The
 * constructor reads the eleven fields back in the same order. Result codes and message types are
 * plain int constants in nested interfaces.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveChatroomMessage implements Parcelable, Comparable<LiveChatroomMessage> {

    public interface ResultCode {
        int SUCCESS = 1;
        int ERR_SYSTEM = 2;
    }

    /**
     * Values for msgType. Displaypreson stands apart at 100, outside the run of 1 to 7 used by the
     * content types.
     */
    public interface ChatroomType {
        int TEXT = 1;           // 文本消息
        int PICTURE = 2;        // 图片消息
        int ENTRY = 3;          // 进入消息
        int LEAVE = 4;          // 离开消息
        int VOICE = 5;          // 语音消息
        int MOVIE = 6;          // 视频消息
        int PRESENT = 7;        // 礼物消息
        int Displaypreson = 100;
    }


    /**
     * 聊天室id
     */
    public String chatroomId;
    /**
     * 消息内容标识，取值见 ChatroomType
     */
    public int msgType;
    /**
     * 消息体
     */
    public String msgText;
    /**
     * 文件url
     */
    public String fileUrl;
    /**
     * 消息生成的时间
     */
    public long msgTime;
    /**
     * 消息发送者的用户号码
     */
    public long uidFrom;
    /**
     * 消息发送者的昵称
     */
    public String nickName;
    /**
     * 发送者的性别
     */
    public int sex;
    /**
     * 用户头像ID
     */
    public int imgId;
    /**
     * 用户头像下载URL
     */
    public String imgUrl;

    /**
     * 礼物实体
     */
    public PresentInfo presentInfo;

    /**
     * Returns 0 for every pair. A stable sort such as Collections.sort therefore leaves messages
     * in their existing order.
     */
    @Override
    public int compareTo(LiveChatroomMessage another) {

        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatroomId);
        dest.writeInt(this.msgType);
        dest.writeString(this.msgText);
        dest.writeString(this.fileUrl);
        dest.writeLong(this.msgTime);
        dest.writeLong(this.uidFrom);
        dest.writeString(this.nickName);
        dest.writeInt(this.sex);
        dest.writeInt(this.imgId);
        dest.writeString(this.imgUrl);
        // writeParcelable writes the class name before the gift's fields, or writes a null marker
        // when presentInfo is null. Messages without a gift can therefore leave it unset.
        dest.writeParcelable(this.presentInfo, flags);
    }

    public LiveChatroomMessage() {
    }

    protected LiveChatroomMessage(Parcel in) {
        this.chatroomId = in.readString();
        this.msgType = in.readInt();
        this.msgText = in.readString();
        this.fileUrl = in.readString();
        this.msgTime = in.readLong();
        this.uidFrom = in.readLong();
        this.nickName = in.readString();
        this.sex = in.readInt();
        this.imgId = in.readInt();
        this.imgUrl = in.readString();
        // The PresentInfo class loader lets readParcelable resolve the stored class name. It
        // returns null when no gift was written.
        this.presentInfo = in.readParcelable(PresentInfo.class.getClassLoader());
    }

    public static final Creator<LiveChatroomMessage> CREATOR = new Creator<LiveChatroomMessage>() {
        @Override
        public LiveChatroomMessage createFromParcel(Parcel source) {
            return new LiveChatroomMessage(source);
        }

        @Override
        public LiveChatroomMessage[] newArray(int size) {
            return new LiveChatroomMessage[size];
        }
    };
}
