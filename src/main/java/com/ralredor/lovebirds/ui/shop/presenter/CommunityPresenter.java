/*
 * Drives a community screen through a NearbyApi. There are four requests: messages, nearby users
 * by id, nearby users by total, and an unread count for a location. Each sends its results to the
 * held view object. Only sendMessage posts its results through mainHandler, while the other
 * requests call the view object directly on whatever thread the model uses to call back.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import android.os.Handler;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.CommunicateBean;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.data.NearbyApi;
import com.ralredor.lovebirds.ui.shop.order.CommunityContract;

import java.util.List;

public class CommunityPresenter implements CommunityContract.View2 {

    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * presenter. Construction therefore needs a thread with a Looper, or the constructor throws.
     */
    private Handler mainHandler = new Handler();



    private CommunityContract.Presenter view;
    private NearbyApi model;

    /**
     * Registers this instance with the given object before model is assigned, so the object must
     * not start a request from inside setPresenter.
     */
    public CommunityPresenter(CommunityContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new NearbyApi();
    }

    @Override
    public void loadCommunity() {
        // The messages list goes to showMessages and text goes to showMessage. Single
        // CommunicateBean results are ignored.
        model.getCommunicateList(new ItemDataSetter<CommunicateBean>() {
            @Override
            public void setItem(CommunicateBean item) {

            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List<CommunicateBean> items) {
                view.showMessages(items);
            }
        });

    }

    @Override
    public void sendMessage(int start, int end, int state, int id) {
        // The model takes id first, then start and end. For example, sendMessage(0, 20, s, 7)
        // calls getNearbyUsers(7, 0, 20, ...).
        model.getNearbyUsers(id, start, end, new ItemDataSetter<UserInfo>() {
            @Override
            public void setItem(UserInfo item) {

            }

            // results are handed to the view through the handler's thread
            @Override
            public void setText(final String text) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showMessage(text);
                    }
                });
            }

            @Override
            public void setItems(final List<UserInfo> items) {
                // items is declared final so the Runnable can capture it. The list is read only
                // when the posted task runs.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showFollowers(items);
                    }
                });

            }
        });
    }

    @Override
    public void updateMessage(int start, int end, int page, int total) {
        // total takes the place that sendMessage gives to id. The followers-style list goes to
        // showFriends without passing through the handler.
        model.getNearbyUsers(total, start, end, new ItemDataSetter<UserInfo>() {
            @Override
            public void setItem(UserInfo item) {

            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List<UserInfo> items) {
                view.showFriends(items);
            }
        });
    }

    @Override
    public void selectMessage(String location) {
        // The unread count arrives as a boxed Integer for showTab, which receives null if the
        // model passes null.
        model.queryUnreadCount(location, new ItemDataSetter<Integer>() {
            @Override
            public void setItem(Integer item) {
                view.showTab(item);
            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List items) {

            }
        });
    }
}
