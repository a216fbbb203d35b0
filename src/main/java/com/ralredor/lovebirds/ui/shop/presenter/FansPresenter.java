/*
 * Loads fan data through a FansModule and hands it to the held view object. There are three loads:
 * a fan list, a further page and a fan count, plus a single-user lookup. Text from every request
 * goes to updateFollowState, and the code 1, 2, 5 or 122 identifies which method sent it. The
 * constructor registers this instance with the view object before the module is created.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.FansBean;
import com.ralredor.lovebirds.protocol.bean.FansCountBean;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.data.FansModule;
import com.ralredor.lovebirds.ui.shop.order.FansContract;

import java.util.List;

public class FansPresenter implements FansContract.View2 {

    private FansContract.Presenter view;
    private FansModule model;

    /**
     * The given object learns of this instance through setPresenter while model is still null.
     */
    public FansPresenter(FansContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        model = new FansModule();
    }


    @Override
    public void setTab(int urlId) {
        // The first list replaces what is shown through showFans. Text is reported with code 1.
        model.loadFansList(urlId, new ItemDataSetter<FansBean>() {
            @Override
            public void setItem(FansBean item) {

            }

            @Override
            public void setText(String text) {
                view.updateFollowState(text, 1);
            }

            @Override
            public void setItems(List<FansBean> items) {
                view.showFans(items);
            }
        });
    }

    @Override
    public void setTotal(int total) {
        // Further pages are added through appendFans. Text is reported with code 2.
        model.loadFansPage(total, new ItemDataSetter<FansBean>() {
            @Override
            public void setItem(FansBean item) {

            }

            @Override
            public void setText(String text) {
                view.updateFollowState(text, 2);
            }

            @Override
            public void setItems(List<FansBean> items) {
                view.appendFans(items);
            }
        });
    }

    @Override
    public void loadFans() {
        // The access token is read when loadFans is called, so getCurrentUser must return a user
        // at that point, or the dereference throws a NullPointerException.
        model.loadFansCount(LBAppliction.getCurrentUser().accessToken, new ItemDataSetter<FansCountBean>() {
            @Override
            public void setItem(FansCountBean item) {
                view.showFansCount(item);
            }

            @Override
            public void setText(String text) {
                view.updateFollowState(text, 5);
            }

            @Override
            public void setItems(List items) {

            }
        });
    }

    @Override
    public void setRange(long last, long next) {
        // last and next go to the model in the same order. The single UserInfo is shown through
        // showUserInfo, and text is reported with code 122.
        model.loadFanUserById(last, next, new ItemDataSetter<UserInfo>() {
            @Override
            public void setItem(UserInfo item) {
                view.showUserInfo(item);
            }

            @Override
            public void setText(String text) {
                view.updateFollowState(text, 122);
            }

            @Override
            public void setItems(List<UserInfo> items) {

            }
        });
    }
}
