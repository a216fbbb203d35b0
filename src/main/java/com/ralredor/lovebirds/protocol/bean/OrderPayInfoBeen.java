package com.ralredor.lovebirds.protocol.bean;

/**
 * 确认订单后的支付信息，交给支付
 */
public class OrderPayInfoBeen {
}
