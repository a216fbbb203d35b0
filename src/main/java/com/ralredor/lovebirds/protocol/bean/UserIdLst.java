/*
 * Write-only request body with a single userId and a long lastGotTime, both 0 when never set.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 按 id 批量取用户：只要 lastGotTime 之后有变化的
 */
public class UserIdLst {
    private long userId;
    private long lastGotTime;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setLastGotTime(long lastGotTime) {
        this.lastGotTime = lastGotTime;
    }
}
