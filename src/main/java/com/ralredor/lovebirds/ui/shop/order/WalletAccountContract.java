/*
 * Declares View2 with paired show and hide loading callbacks, and Presenter, bound to View2
 * through BaseView, for balance, RecharAccount lists and withdrawing to an account String.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.sdk.RecharAccount;

import java.util.List;

/**
 * 钱包账号协议
 */
public interface WalletAccountContract {

    interface View2 {

        void showLoading();

        void hideLoading();

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showBalance(UserBalaceInfo balance);

        void showAccounts(List<RecharAccount> accounts);

        void submitWithdraw(String account);

    }

}
