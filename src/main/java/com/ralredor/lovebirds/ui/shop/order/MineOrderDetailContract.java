/*
 * Declares View2 with pay, confirm and confirm-receipt actions keyed by order id, and Presenter,
 * bound to View2 through BaseView, for loading and showing a MineOrderDetialInfoBean and a
 * message.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.MineOrderDetialInfoBean;

/**
 * 我的订单详情协议
 */
public interface MineOrderDetailContract {

    interface View2 {

        void payOrder(String orderId);

        void confirmOrder(String orderId);

        void confirmReceipt(String orderId);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void loadDetail();

        void showDetail(MineOrderDetialInfoBean result);

        void showMessage(String message);

    }

}
