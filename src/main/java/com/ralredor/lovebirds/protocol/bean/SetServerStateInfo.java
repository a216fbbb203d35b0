/*
 * Carries one change in a serving user's state through getters and setters with no checks: the
 * order, the kind of change, and the ids of the serving user and the ordering user.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 服务器状态改变信息
 */
public class SetServerStateInfo {
    /**
     * 订单号
     */
    private long orderId;

    /**
     * 状态改变的类型
     * 0 表示成为服务器
     * 1 表示行为状态 0 - 空闲, 2 - 忙
     * 2 表示由于不在线而被通知自己服务取消
     */
    private int changeType;

    /**
     * 服务用户Id
     */
    private long serverUserId;

    /**
     * 下单用户Id
     */
    private long purchaseUserId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the raw code as set; nothing here limits it to the 0, 1 or 2 listed on the field, so
     * readers must cope with other values.
     */
    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public long getServerUserId() {
        return serverUserId;
    }

    public void setServerUserId(long serverUserId) {
        this.serverUserId = serverUserId;
    }

    public long getPurchaseUserId() {
        return purchaseUserId;
    }

    public void setPurchaseUserId(long purchaseUserId) {
        this.purchaseUserId = purchaseUserId;
    }
}
