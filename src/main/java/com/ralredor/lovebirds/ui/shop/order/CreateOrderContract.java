/*
 * Declares View2 for loading, an order-created callback and pay info, and Presenter, bound to
 * View2 through BaseView, for showing a CreatOrderInfoBeen order, OrderPayInfoBeen payment, a
 * message and addresses.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.CreatOrderInfoBeen;
import com.ralredor.lovebirds.protocol.bean.OrderPayInfoBeen;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;

import java.util.List;

/**
 * 创建订单协议
 */
public interface CreateOrderContract {

    interface View2 {

        void showLoading();

        void showOrderCreated(String orderId, String userId);

        /**
         * Counts and prices travel as Strings, so callers convert numbers before calling and must
         * keep the order single, totalCount, originPrice, userId.
         */
        void showPayInfo(String single, String totalCount, String originPrice, String userId);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showOrder(CreatOrderInfoBeen order);

        void showPayment(OrderPayInfoBeen payInfo);

        void showMessage(String message);

        void showAddresses(List<UserAddrtessInfoBeen> address);

    }

}
