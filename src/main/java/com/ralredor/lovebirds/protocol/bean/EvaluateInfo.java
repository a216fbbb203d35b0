/*
 * Holds the order id and server user id as longs, an int evaluation level and a text content, each
 * with a plain getter and setter. No range is enforced on the level, and content may be null.
 */
package com.ralredor.lovebirds.protocol.bean;

public class EvaluateInfo {
    private long orderId;
    private long serverUserId;
    private int evaluateLevel;
    private String content;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getServerUserId() {
        return serverUserId;
    }

    public void setServerUserId(long serverUserId) {
        this.serverUserId = serverUserId;
    }

    public int getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(int evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
