/*
 * Connects a chat screen to SysMessageApi. The constructor stores the screen, registers itself
 * through setPresenter and creates the API. After that, sendMessage and receiveMessage each start
 * one API call whose callback sends results back to the screen. Lists from sending are appended to
 * what is shown, lists from receiving replace it, and any text from the API is shown as a message.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.ui.shop.data.SysMessageApi;
import com.ralredor.lovebirds.ui.shop.order.ChatRecordContract;

import java.util.List;

/**
 * <p/>
 * 聊天记录的Presenter
 */
public class ChatRecordPresenter implements ChatRecordContract.View2 {
    private ChatRecordContract.Presenter view;
    private SysMessageApi model;


    public ChatRecordPresenter(ChatRecordContract.Presenter view) {
        this.view = view;
        // setPresenter runs before model is assigned, so the screen must not call back into this
        // presenter from inside setPresenter.
        this.view.setPresenter(this);
        model = new SysMessageApi();
    }

    @Override
    public void sendMessage(UserInfo user, String text) {
        model.loadMoreSysMessages(user, text, new ItemDataSetter<ChatRecord>() {
            @Override
            public void setItem(ChatRecord item) {

            }

            @Override
            public void setText(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void setItems(List<ChatRecord> item) {
                view.appendRecords(item);

            }
        });
    }

    @Override
    public void receiveMessage(UserInfo userInfo, String targetId) {
        model.loadSysMessages(userInfo, targetId, new ItemDataSetter<ChatRecord>() {
            @Override
            public void setItem(ChatRecord item) {

            }

            @Override
            public void setText(String msg) {
                view.showMessage(msg);
            }

            @Override
            public void setItems(List<ChatRecord> item) {
                view.showRecords(item);
            }
        });
    }
}
