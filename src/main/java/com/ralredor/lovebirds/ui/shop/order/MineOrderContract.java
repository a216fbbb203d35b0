/*
 * Declares View2 with pay, cancel, confirm and delete actions keyed by order id, and Presenter,
 * bound to View2 through BaseView, for showing, appending and loading MineOrderInfoBean lists, an
 * empty state and a message.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.MineOrderInfoBean;

import java.util.List;

/**
 * 我的订单协议
 */
public interface MineOrderContract {

    /**
     * Each View2 method takes just an order id String, so all four actions share one signature.
     */
    interface View2 {

        void payOrder(String orderId);

        void cancelOrder(String orderId);

        void confirmOrder(String orderId);

        void deleteOrder(String orderId);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showOrders(List<MineOrderInfoBean> list);

        void appendOrders(List<MineOrderInfoBean> list);

        void showEmpty();

        void loadOrders();

        void showMessage(String message);

    }

}
