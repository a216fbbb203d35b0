/*
 * Handles account setup through RechargeAccountRequests. showLoading sends a code to the current
 * user's mobile number, and showAccount saves a recharge account. Success calls loadAccounts or
 * cancelRecharge respectively, and every error goes to submitRecharge.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.ui.shop.order.RechargeContract;
import com.ralredor.lovebirds.ui.shop.data.RechargeAccountRequests;

import java.util.List;

public class RechargePresenter implements RechargeContract.View2 {

    private RechargeContract.Presenter view;

    private RechargeAccountRequests model;

    public RechargePresenter(RechargeContract.Presenter view) {
        this.view = view;
        view.setPresenter(this);
        model = new RechargeAccountRequests();
    }


    @Override
    public void showLoading() {

        // The number is read from LBAppliction.getCurrentUser() at call time, which must return a
        // user. The constant 2 is passed unchanged as the second argument, as BalancePresenter
        // also does.
        model.sendMobileCode(LBAppliction.getCurrentUser().mobileNum,
                2, new ItemDataSetter() {
                    @Override
                    public void setItem(Object bean) {
                        view.loadAccounts();
                    }

                    @Override
                    public void setText(String item) {
                        view.submitRecharge(item);
                    }

                    @Override
                    public void setItems(List list) {

                    }
                });
    }

    @Override
    public void showAccount(RecharAccount account) {

        // The account object goes to the model as given. A successful save calls cancelRecharge
        // and ignores the payload.
        model.saveRechargeAccount(account, new ItemDataSetter() {
            @Override
            public void setItem(Object bean) {

                view.cancelRecharge();
            }

            @Override
            public void setText(String item) {
                view.submitRecharge(item);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }
}
