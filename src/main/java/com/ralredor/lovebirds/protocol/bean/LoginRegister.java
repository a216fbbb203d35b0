/*
 * Read-only login or registration answer bundling the access token, the user and that user's
 * labels.
 */
package com.ralredor.lovebirds.protocol.bean;

import com.ralredor.lovebirds.sdk.UserLabel;

/**
 * 登录/注册应答
 */
public class LoginRegister {
    private String accessToken;
    private User user;
    private UserLabel userLabelVo;

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }

    public UserLabel getUserLabelVo() {
        return userLabelVo;
    }
}
