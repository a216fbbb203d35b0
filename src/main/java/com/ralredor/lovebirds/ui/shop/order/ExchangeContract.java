/*
 * Declares View2 for loading and an exchange result, and Presenter, bound to View2 through
 * BaseView, for exchange info, submitting by order id and picking an amount by index.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;

/**
 * 兑换协议
 */
public interface ExchangeContract {

    interface View2 {

        void showLoading();

        /**
         * Count and status are both ints, so their order matters.
         */
        void showExchangeResult(int count, int status);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showExchangeInfo(UserBalaceInfo info);

        void submitExchange(String orderId);

        void selectAmount(int index);

    }

}
