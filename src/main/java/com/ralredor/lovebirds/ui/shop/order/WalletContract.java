/*
 * Declares View2 for tabs, loading, empty state, withdrawing and messages, and Presenter, bound to
 * View2 through BaseView, for loading, refreshing, balance, withdraw rules, accounts, withdrawal
 * and opening recharge.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.protocol.bean.WithDalsRuleBean;
import com.ralredor.lovebirds.sdk.RecharAccount;

import java.util.List;

/**
 * 钱包协议定义
 */
public interface WalletContract {

    interface View2 {

        void setTab(int index);

        void showLoading();

        void showEmpty();

        void hideLoading();

        /**
         * The amount is a double and the limit a long, with account and name as Strings between
         * them.
         */
        void withdraw(double amount, String account, String name, long limit);

        void showMessage(String content);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void loadWallet();

        void showBalance(UserBalaceInfo balance);

        /**
         * Takes a WithDalsRuleBean, the only rule type in these contracts.
         */
        void showWithdrawRule(WithDalsRuleBean rule);

        void showAccounts(List<RecharAccount> accounts);

        void refreshWallet();

        void submitWithdraw(String account);

        void openRecharge();

    }

}
