/*
 * One chat message that can be passed between components as a Parcelable. Every field is public,
 * and writeToParcel writes them in declaration order. The Parcel constructor reads them back in
 * that same order, so the two lists must stay aligned, or every later field is read from the wrong
 * bytes. Booleans travel as single bytes, and the three nested objects travel last as nested
 * Parcelables, each of which may be null.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 聊天消息记录
 * msgType: 0 文本, 1 语音, 2 图片, 3 视频, 6 服务, 7 通话, 10 链接.
 * sendStatus: 0 发送中, 3 失败, 4 成功, 5 已读.
 */
public class ChatRecord implements Parcelable {

    public String msgId;
    public long fromID;
    public long toID;
    public String emFromId;
    public String nickName;
    public int gender;
    public long time;
    public int msgType;
    public int sendStatus;
    public String content;
    public String mediaPath;
    public String mediaUrl;
    public String thumbnailPath;
    public String thumbnailUrl;
    public int duration;
    public int loadFileFlag;
    public int gameStatus;
    /**
     * Both flags are parcelled too, so an unparcelled copy keeps the ack and audio-playing state
     * instead of resetting it to false.
     */
    public boolean isSendAck;
    public boolean isAudioPlaying;
    public InteractRecord interactRecord;
    public CallMessageBody callMessageBody;
    public LinkInfo linkInfo;

    public ChatRecord() {
    }

    /**
     * Reads strictly in writeToParcel's order. Each readParcelable is given that nested class's
     * own loader so the type can be resolved while unparcelling.
     */
    protected ChatRecord(Parcel in) {
        msgId = in.readString();
        fromID = in.readLong();
        toID = in.readLong();
        emFromId = in.readString();
        nickName = in.readString();
        gender = in.readInt();
        time = in.readLong();
        msgType = in.readInt();
        sendStatus = in.readInt();
        content = in.readString();
        mediaPath = in.readString();
        mediaUrl = in.readString();
        thumbnailPath = in.readString();
        thumbnailUrl = in.readString();
        duration = in.readInt();
        loadFileFlag = in.readInt();
        gameStatus = in.readInt();
        // Any nonzero byte means true, which matches the 1 or 0 byte written for each flag.
        isSendAck = in.readByte() != 0;
        isAudioPlaying = in.readByte() != 0;
        interactRecord = in.readParcelable(InteractRecord.class.getClassLoader());
        callMessageBody = in.readParcelable(CallMessageBody.class.getClassLoader());
        linkInfo = in.readParcelable(LinkInfo.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds messages or message arrays
     * from a Parcel.
     */
    public static final Creator<ChatRecord> CREATOR = new Creator<ChatRecord>() {
        @Override
        public ChatRecord createFromParcel(Parcel in) {
            return new ChatRecord(in);
        }

        @Override
        public ChatRecord[] newArray(int size) {
            return new ChatRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeLong(fromID);
        dest.writeLong(toID);
        dest.writeString(emFromId);
        dest.writeString(nickName);
        dest.writeInt(gender);
        dest.writeLong(time);
        dest.writeInt(msgType);
        dest.writeInt(sendStatus);
        dest.writeString(content);
        dest.writeString(mediaPath);
        dest.writeString(mediaUrl);
        dest.writeString(thumbnailPath);
        dest.writeString(thumbnailUrl);
        dest.writeInt(duration);
        dest.writeInt(loadFileFlag);
        dest.writeInt(gameStatus);
        // Each flag is stored as byte 1 or 0, and the constructor turns it back into a boolean
        // with a nonzero test.
        dest.writeByte((byte) (isSendAck ? 1 : 0));
        dest.writeByte((byte) (isAudioPlaying ? 1 : 0));
        // Nested objects go in the order interactRecord, callMessageBody, linkInfo, with the
        // caller's flags passed through unchanged.
        dest.writeParcelable(interactRecord, flags);
        dest.writeParcelable(callMessageBody, flags);
        dest.writeParcelable(linkInfo, flags);
    }
}
