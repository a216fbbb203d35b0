/*
 * Generic answer envelope with getters only, T being the payload type.
 */
package com.ralredor.lovebirds.protocol;

/**
 * 主服务器应答：{resultCode, resultMsg, trackingCode, data}，resultCode 0 为成功
 */
public class HttpResult<T> {
    /**
     * An answer that never sets it keeps the default 0, which reads as success.
     */
    private int resultCode;
    /** 服务器省略时为空串，HttpResultConverter 直接比较它 */
    private String resultMsg = "";
    private String trackingCode;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getData() {
        return data;
    }
}
