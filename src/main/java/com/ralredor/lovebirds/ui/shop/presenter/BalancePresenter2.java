/*
 * Connects a wallet screen with a RechargeModule. showLoading asks the module for the balance and
 * hideLoading asks it for the recharge accounts, and each passes a callback that hands results to
 * the held view object. Text from either request ends up in submitWithdraw, so that call alone
 * does not show which request produced it.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.ui.shop.data.RechargeModule;
import com.ralredor.lovebirds.ui.shop.order.WalletAccountContract;

import java.util.List;

public class BalancePresenter2 implements WalletAccountContract.View2 {

    private WalletAccountContract.Presenter view;
    private RechargeModule model;


    /**
     * Registers this instance with the given object before creating the module, so the object must
     * not call back into it from setPresenter.
     */
    public BalancePresenter2(WalletAccountContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new RechargeModule();
    }


    @Override
    public void showLoading() {
        // The balance arrives as one UserBalaceInfo and is passed to showBalance. A list result is
        // ignored.
        model.loadBalance(new ItemDataSetter<UserBalaceInfo>() {
            @Override
            public void setItem(UserBalaceInfo item) {
                view.showBalance(item);
            }

            @Override
            public void setText(String text) {
                view.submitWithdraw(text);
            }

            @Override
            public void setItems(List items) {

            }
        });
    }

    @Override
    public void hideLoading() {
        // Accounts arrive as a list for showAccounts. Single RecharAccount results are ignored.
        model.loadRechargeAccounts(new ItemDataSetter<RecharAccount>() {
            @Override
            public void setItem(RecharAccount item) {

            }

            @Override
            public void setText(String text) {
                view.submitWithdraw(text);
            }

            @Override
            public void setItems(List<RecharAccount> items) {
                view.showAccounts(items);
            }
        });
    }
}
