/*
 * Declares View2 for loading fans, picking a tab and setting a total and a range, and Presenter,
 * bound to View2 through BaseView, for user info, fan counts, fan lists and follow state.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.FansBean;
import com.ralredor.lovebirds.protocol.bean.FansCountBean;
import com.ralredor.lovebirds.sdk.UserInfo;

import java.util.List;

/**
 * 粉丝关注协议
 */
public interface FansContract {

    interface View2 {

        void loadFans();

        void setTab(int index);

        void setTotal(int total);

        /**
         * The range bounds are longs while setTotal takes an int.
         */
        void setRange(long rangeStart, long rangeEnd);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showUserInfo(UserInfo userInfo);

        void showFansCount(FansCountBean data);

        void showFans(List<FansBean> list);

        /**
         * Shares the FansBean element type with showFans.
         */
        void appendFans(List<FansBean> list);

        /**
         * The message is a String and the state an int whose values are not defined here.
         */
        void updateFollowState(String message, int state);

    }

}
