/*
 * Holds a tracking code, result message, int result code and a PageContentVo of OldNearbyUserInfo
 * entries.
 */
package com.ralredor.lovebirds.protocol.bean;

public class NearByUserRes {
    public String trackingCode;
    public String resultMsg;
    public PageContentVo<OldNearbyUserInfo> data;
    public int resultCode;
}
