/*
 * Read-only greeting phrase with its id, through getters only.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 打招呼用语
 */
public class CommunicateBean {
    private int id;
    private String message;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
