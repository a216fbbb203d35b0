/*
 * One-method listener, so callers can supply it as a short anonymous class taking the UserInfo.
 */
package com.ralredor.lovebirds.ui.callback;

import com.ralredor.lovebirds.sdk.UserInfo;

/**
 * 用户资料已载入或已更新
 */
public interface UserInfoCallback {
    void onUserInfo(UserInfo info);
}
