/*
 * Pairs a NearByUsersInfo payload with an access token string.
 */
package com.ralredor.lovebirds.protocol.bean;

public class NearByUsersReq {
    public NearByUsersInfo data;
    public String accessToken;
}
