/*
 * Declares View2 with an empty-state callback and Presenter, bound to View2 through BaseView, for
 * showing RecharAccount lists and selecting an account by String.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.sdk.RecharAccount;

import java.util.List;

/**
 * 充值账号列表协议
 */
public interface RechargeAccountListContract {

    interface View2 {

        void showEmpty();

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showAccounts(List<RecharAccount> accounts);

        void selectAccount(String account);

    }

}
