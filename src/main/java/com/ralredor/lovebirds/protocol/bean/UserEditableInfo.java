/*
 * Pairs the editable user details with a custom label behind getters and setters; since User
 * extends ChangeInfo, a User can be stored as userInfo.
 */
package com.ralredor.lovebirds.protocol.bean;

import com.ralredor.lovebirds.sdk.UserLabel;

/**
 * 用户可编辑信息
 */
public class UserEditableInfo {

    /** 用户信息 */
    private ChangeInfo userInfo;

    /** 自定义标签 */
    private UserLabel userLabel;

    public ChangeInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ChangeInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserLabel getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(UserLabel userLabel) {
        this.userLabel = userLabel;
    }
}
