/*
 * Declares View2 for a range, a detail, loading and errors, and Presenter, bound to View2 through
 * BaseView, for balance, messages, withdrawal, amount index and account choice.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;

/**
 * 用户余额协议
 */
public interface UserBalanceContract {

    interface View2 {

        void setRange(int min, int max);

        /**
         * The count arrives as a String, while setRange takes ints.
         */
        void showDetail(String cpCount);

        void loadBalance();

        void showError(String message);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showBalance(UserBalaceInfo balance);

        void showMessage(String message);

        /**
         * Withdrawal takes a remark String, whereas WalletContract submits by account.
         */
        void submitWithdraw(String remark);

        void selectAmount(int index);

        void selectAccount(String account);

    }

}
