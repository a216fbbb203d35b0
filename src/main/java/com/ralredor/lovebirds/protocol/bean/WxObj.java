/*
 * Holds token response fields as public snake_case members, with no behaviour.
 */
package com.ralredor.lovebirds.protocol.bean;

public class WxObj {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
