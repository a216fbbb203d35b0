/*
 * Declares View2 for loading, a UserInfo profile and an update result, and Presenter, bound to
 * View2 through BaseView, for setting gender as an int and a nickname.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.sdk.UserInfo;

/**
 * 用户资料协议
 */
public interface UserProfileContract {

    interface View2 {

        void showLoading();

        void showProfile(UserInfo userInfo);

        /**
         * The message is a String and the status an int whose values are not defined here.
         */
        void showUpdateResult(String message, int status);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void setGender(int gender);

        void setNickname(String nickname);

    }

}
