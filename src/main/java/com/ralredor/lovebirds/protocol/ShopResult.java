/*
 * Generic answer envelope with getters only; success stays false and message null when never set.
 */
package com.ralredor.lovebirds.protocol;

/**
 * 商城服务器应答：{success, message, data}
 */
public class ShopResult<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
