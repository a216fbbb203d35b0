/*
 * Sends a phone number and a UserInfo to a UserInfoModule update. The outcome goes to the held
 * view object: any single result triggers sendResetCode and text goes to validateCode. The
 * constructor registers this instance before the module is created.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.shop.data.UserInfoModule;
import com.ralredor.lovebirds.ui.shop.order.ResetPasswordContract;

import java.util.List;

public class TransferPresenter implements ResetPasswordContract.View2 {

    private ResetPasswordContract.Presenter view;
    private UserInfoModule model;



    public TransferPresenter(ResetPasswordContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new UserInfoModule();
    }


    @Override
    public void showResetResult(String phone, UserInfo userInfo) {
        // phone and userInfo are passed unchanged. The returned item's value is not read, and a
        // list result is ignored.
        model.updatePortraitAndInfo(phone, userInfo, new ItemDataSetter() {
            @Override
            public void setItem(Object item) {
                view.sendResetCode();
            }

            @Override
            public void setText(String text) {
                view.validateCode(text);
            }

            @Override
            public void setItems(List items) {

            }
        });
    }
}
