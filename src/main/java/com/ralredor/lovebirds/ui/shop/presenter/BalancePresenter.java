/*
 * Backs the wallet screen by turning each WalletContract call into one WalletRequests request and
 * routing the outcome to the WalletContract.Presenter passed in. Every request sends its error
 * message to view.submitWithdraw. Success calls a different method per request: loadWallet after a
 * verification code, showBalance, showAccounts, showWithdrawRule, or refreshWallet after a
 * withdrawal. setTab makes no request and only opens the recharge screen.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.protocol.bean.WithDalsRuleBean;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.ui.shop.order.WalletContract;
import com.ralredor.lovebirds.ui.shop.data.WalletRequests;

import java.util.List;

public class BalancePresenter implements WalletContract.View2 {

    private WalletContract.Presenter view;

    private WalletRequests model;

    public BalancePresenter(WalletContract.Presenter view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new WalletRequests();

    }

    @Override
    public void showMessage(String message) {

        // The caller's string is passed through unchanged together with the constant 2. A
        // successful send reloads the wallet.
        model.sendVerifyCode(message,
                2,
                new ItemDataSetter() {
                    @Override
                    public void setItem(Object bean) {
                        view.loadWallet();
                    }

                    @Override
                    public void setText(String item) {
                        view.submitWithdraw(item);
                    }

                    @Override
                    public void setItems(List list) {

                    }
                });
    }

    @Override
    public void showLoading() {

        model.getBalance(new ItemDataSetter<UserBalaceInfo>() {
            @Override
            public void setItem(UserBalaceInfo bean) {
                view.showBalance(bean);
            }

            @Override
            public void setText(String item) {
                view.submitWithdraw(item);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }

    @Override
    public void showEmpty() {

        // Only the list result is used. An empty list is passed to showAccounts unchanged, so the
        // view decides how to show that there are no accounts.
        model.getRechargeAccounts(new ItemDataSetter<RecharAccount>() {
            @Override
            public void setItem(RecharAccount bean) {

            }

            @Override
            public void setText(String item) {
                view.submitWithdraw(item);
            }

            @Override
            public void setItems(List<RecharAccount> list) {
                view.showAccounts(list);
            }
        });
    }

    @Override
    public void hideLoading() {

        // The rule bean from the model goes straight to showWithdrawRule, and its error shares
        // submitWithdraw with all the other requests.
        model.getWithdrawRule(new ItemDataSetter<WithDalsRuleBean>() {
            @Override
            public void setItem(WithDalsRuleBean bean) {
                view.showWithdrawRule(bean);
            }

            @Override
            public void setText(String item) {
                view.submitWithdraw(item);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }

    @Override
    public void withdraw(double ccpAmount, String account, String realName, long verifyCode) {

        // All four values go to the model as given, with no range check here. For example, a
        // ccpAmount of 0 or a negative amount reaches applyRecharge unchanged.
        model.applyRecharge(ccpAmount,
                account,
                realName,
                verifyCode,
                new ItemDataSetter() {
                    @Override
                    public void setItem(Object bean) {
                        view.refreshWallet();
                    }

                    @Override
                    public void setText(String item) {
                        view.submitWithdraw(item);
                    }

                    @Override
                    public void setItems(List list) {

                    }
                });

    }

    @Override
    public void setTab(int position) {

        // position is ignored, so every tab index opens recharge.
        view.openRecharge();
    }
}
