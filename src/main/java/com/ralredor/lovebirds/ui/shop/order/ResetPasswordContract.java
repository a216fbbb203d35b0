/*
 * Declares View2 for a reset result of status and UserInfo, and Presenter, bound to View2 through
 * BaseView, for sending a reset code and validating a code String.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.sdk.UserInfo;

/**
 * 重置密码协议
 */
public interface ResetPasswordContract {

    interface View2 {

        void showResetResult(String status, UserInfo userInfo);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void sendResetCode();

        void validateCode(String code);

    }

}
