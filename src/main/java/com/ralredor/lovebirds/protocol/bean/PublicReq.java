/*
 * Carries a message id and an access token as public fields, with no checks.
 */
package com.ralredor.lovebirds.protocol.bean;

public class PublicReq {

    public String msgId;
    public String accessToken;

}
