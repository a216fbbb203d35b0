/*
 * One request shape serves every login type. Which credential fields matter depends on loginType,
 * and setters are the only access.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 登录请求：loginType 0 账号，1 微信，2 QQ；password 已经 Logger.encrypt
 */
public class LoginUserReq {
    /**
     * The int default is 0, so a request whose loginType is never set is an account login.
     */
    private int loginType;
    private String account;
    private String password;
    private String wechatOpenId;
    private String wechatUnionId;
    private String qqOpenId;
    private String oauthToken;
    private String invitationCode;
    private int source;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
