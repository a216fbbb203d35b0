/*
 * Connects the user profile screen to CallBalanceRequests with two requests: a transfer that takes
 * a nickname and a gender, and a balance load. The transfer's Integer result goes to
 * view.setGender and its error text goes to view.setNickname. The balance load only writes to the
 * log. showProfile only stores the UserInfo it is given.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import android.util.Log;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.CtrlInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.order.UserProfileContract;
import com.ralredor.lovebirds.ui.shop.data.CallBalanceRequests;

import java.util.List;

public class CallDetailPresenter implements UserProfileContract.View2 {

    private UserProfileContract.Presenter view;

    private CallBalanceRequests model;

    private UserInfo userInfo;
    CtrlInfo ctrlInfo = new CtrlInfo() ;
    public CallDetailPresenter(UserProfileContract.Presenter view) {
        this.view = view;
        this.view.setPresenter(this);

        model = new CallBalanceRequests();
    }

    @Override
    public void showUpdateResult(String nickname, int gender) {

        // Both outcomes of the transfer reach the view through setters: the Integer payload
        // through setGender and the error message through setNickname.
        model.transferCallBalance(nickname, gender, new ItemDataSetter<Integer>() {
            @Override
            public void setItem(Integer bean) {

                view.setGender(bean);
            }

            @Override
            public void setText(String item) {

                view.setNickname(item);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }

    @Override
    public void showLoading() {
        // Neither outcome reaches the view. Success and error are only logged under the tag
        // CallingDetPresenter.
        model.getCallBalance(new ItemDataSetter() {
            @Override
            public void setItem(Object bean) {
                Log.d("CallingDetPresenter", "onSuccess: =============");
            }

            @Override
            public void setText(String item) {
                Log.d("CallingDetPresenter", "onError: " + item);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }


    @Override
    public void showProfile(UserInfo info) {
        userInfo = info;
    }


}
