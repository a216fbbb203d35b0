/*
 * Stand-in for the Hyphenate IM SDK's EMMessage: one chat, chat-room or command message with a
 * body and string attributes. The id is unique and set at creation.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum ChatType {
        Chat, ChatRoom
    }

    public enum Type {
        TXT, IMAGE, VOICE, VIDEO, CMD
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    private final String msgId = Long.toString(lastId.incrementAndGet());
    private final Type type;
    private ChatType chatType = ChatType.Chat;
    volatile Status status;
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    EMCallBack callback;

    private EMMessage(Type type, Status status) {
        this.type = type;
        this.status = status;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Status.CREATE);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Status.SUCCESS);
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = createSendMessage(type);
        message.body = body;
        message.to = to;
        return message;
    }

    public static EMMessage createTxtSendMessage(String text, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(text), to);
    }

    public static EMMessage createImageSendMessage(String path, boolean sendOriginal, String to) {
        // sendOriginal is ignored and the image file is always sent as given, whereas the SDK
        // sends a compressed copy unless sendOriginal is true.
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(path), to);
    }

    public static EMMessage createVoiceSendMessage(String path, int seconds, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(path, seconds), to);
    }

    public static EMMessage createVideoSendMessage(String path, String thumbPath, int length, String to) {
        return createSendMessage(Type.VIDEO, new EMVideoMessageBody(path, thumbPath, length), to);
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized String getStringAttribute(String key) throws HyphenateException {
        String value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("no attribute " + key);
        }
        return value;
    }

    public synchronized String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ",type:" + type + ",from:" + from + ",to:" + to + ",body:" + body + "}";
    }
}
