/*
 * Declares View2 for loading and showing one RecharAccount, and Presenter, bound to View2 through
 * BaseView, for loading accounts, submitting a recharge by account String and cancelling.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.sdk.RecharAccount;

/**
 * 充值协议
 */
public interface RechargeContract {

    interface View2 {

        void showLoading();

        void showAccount(RecharAccount account);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void loadAccounts();

        void submitRecharge(String account);

        void cancelRecharge();

    }

}
