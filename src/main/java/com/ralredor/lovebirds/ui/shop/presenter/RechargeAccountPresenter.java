/*
 * Loads the list of recharge accounts from RechargeAccountModel and shows it through the
 * RechargeAccountListContract.Presenter passed in. An error message goes to selectAccount instead.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.ui.shop.order.RechargeAccountListContract;
import com.ralredor.lovebirds.ui.shop.data.RechargeAccountModel;

import java.util.List;

public class RechargeAccountPresenter implements RechargeAccountListContract.View2 {

    private RechargeAccountListContract.Presenter view;

    private RechargeAccountModel model;

    public RechargeAccountPresenter(RechargeAccountListContract.Presenter view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new RechargeAccountModel();
    }

    @Override
    public void showEmpty() {

        // Only the list and the error text are acted on. The list is passed on unchanged, even
        // when it is empty.
        model.loadRechargeAccounts(new ItemDataSetter<RecharAccount>() {
            @Override
            public void setItem(RecharAccount bean) {

            }

            @Override
            public void setText(String item) {

                view.selectAccount(item);
            }

            @Override
            public void setItems(List<RecharAccount> list) {

                view.showAccounts(list);
            }
        });
    }
}
