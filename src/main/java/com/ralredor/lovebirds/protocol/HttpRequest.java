/*
 * Generic request envelope: T is the payload type of each call, and the setters fill the message
 * id, token and payload before it is sent.
 */
package com.ralredor.lovebirds.protocol;

/**
 * 主服务器请求体：{msgId, accessToken, data}
 */
public class HttpRequest<T> {
    private String msgId;
    private String accessToken;
    private T data;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
