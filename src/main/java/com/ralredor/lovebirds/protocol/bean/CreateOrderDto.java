/*
 * Pairs a callback URL string with an OrderInfo order through getters and setters; neither value
 * is checked, so either may stay null.
 */
package com.ralredor.lovebirds.protocol.bean;

import com.ralredor.lovebirds.sdk.OrderInfo;

public class CreateOrderDto {
    private String callbackUrl;

    private OrderInfo order;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }
}
