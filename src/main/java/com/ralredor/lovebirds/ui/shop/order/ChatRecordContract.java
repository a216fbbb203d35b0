/*
 * Declares View2 for sending and receiving a message paired with a UserInfo, and Presenter, bound
 * to View2 through BaseView, for showing or appending ChatRecord lists and a single message.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.UserInfo;

import java.util.List;

/**
 * 聊天记录协议
 */
public interface ChatRecordContract {

    interface View2 {

        /**
         * Sending and receiving share one signature, a UserInfo then the content String.
         */
        void sendMessage(UserInfo userInfo, String content);

        void receiveMessage(UserInfo userInfo, String content);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showRecords(List<ChatRecord> records);

        void appendRecords(List<ChatRecord> records);

        void showMessage(String message);

    }

}
