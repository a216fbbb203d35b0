/*
 * Declares View2 for loading the community, selecting, sending and updating messages, and
 * Presenter, bound to View2 through BaseView, for a tab, follower and friend lists,
 * CommunicateBean messages and a text message.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.CommunicateBean;
import com.ralredor.lovebirds.sdk.UserInfo;

import java.util.List;

/**
 * 社区协议
 */
public interface CommunityContract {

    interface View2 {

        void loadCommunity();

        void selectMessage(String message);

        /**
         * All four arguments are ints in the order type, target, start, end, so a swapped pair
         * still compiles.
         */
        void sendMessage(int type, int target, int start, int end);

        void updateMessage(int oldId, int newId, int state, int flag);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        /**
         * Takes a boxed Integer rather than an int, so null can be passed here.
         */
        void showTab(Integer data);

        void showFollowers(List<UserInfo> followers);

        void showFriends(List<UserInfo> friends);

        void showMessages(List<CommunicateBean> messages);

        void showMessage(String message);

    }

}
