/*
 * Declares View2, which receives a bind status with its UserInfo, and Presenter, bound to View2
 * through BaseView, which loads bindings and sends a code to a phone.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.sdk.UserInfo;

/**
 * 账号绑定协议
 */
public interface AccountBindContract {

    interface View2 {

        void showBindResult(String status, UserInfo userInfo);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void loadBinding();

        void sendCode(String phone);

    }

}
