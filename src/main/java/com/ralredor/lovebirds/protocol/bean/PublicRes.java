package com.ralredor.lovebirds.protocol.bean;

/**
 * 基础返回数据
 */
public class PublicRes {

    /**
     * 返回码
     */
    public int resultCode;
    /**
     * 标示消息
     */
    public String resultMsg;
    /**
     * 标示消息id
     */
    public String trackingCode;
}
