/*
 * Holds an int order id and a string server user id; the fields are public as well as behind
 * accessors, so code can bypass the setters, and toString prints both.
 */
package com.ralredor.lovebirds.protocol.bean;

public class CallBalanceBean {
    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getServerUserId() {
        return serverUserId;
    }

    public void setServerUserId(String serverUserId) {
        this.serverUserId = serverUserId;
    }

    public int orderId;
    public String serverUserId;

    @Override
    public String toString() {
        return "CallBalanceBean{" +
                "serverUserId='" + serverUserId + '\'' +
                ", orderId=" + orderId +
                '}';
    }
}
