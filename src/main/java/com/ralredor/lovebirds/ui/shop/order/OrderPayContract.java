/*
 * Declares View2 for paying through a channel and submitting a payment, and Presenter, bound to
 * View2 through BaseView, for pay info, a MineOrderDetialInfoBean detail and a message.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.MineOrderDetialInfoBean;
import com.ralredor.lovebirds.protocol.bean.OrderPayInfoBeen;

/**
 * 订单支付协议
 */
public interface OrderPayContract {

    interface View2 {

        void payWithChannel(String orderId);

        /**
         * All four arguments are Strings; after the order id come single, totalCount and
         * originPrice, matching the order used by CreateOrderContract.View2.showPayInfo.
         */
        void submitPayment(String orderId, String single, String totalCount, String originPrice);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showPayInfo(OrderPayInfoBeen payInfo);

        void showOrderDetail(MineOrderDetialInfoBean detail);

        void showMessage(String message);

    }

}
