/*
 * Declares View2 for choosing and setting an address, setting prices and showing an error, and
 * Presenter, bound to View2 through BaseView, for goods types, a shop, order detail, a created
 * order and a message.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.CreatOrderInfoBeen;
import com.ralredor.lovebirds.protocol.bean.GoodsTypeInfoBeen;
import com.ralredor.lovebirds.protocol.bean.OrderDetInfoBeen;
import com.ralredor.lovebirds.sdk.ShopInfo;

import java.util.List;

/**
 * 订单确认协议
 */
public interface OrderConfirmContract {

    interface View2 {

        void selectAddress(String address);

        /**
         * Takes the display text and the address id as two separate Strings, display first.
         */
        void setAddress(String display, String addressId);

        /**
         * Prices and count are all Strings in the order single, count, totalPrice, so a swapped
         * pair still compiles.
         */
        void setPrice(String single, String count, String totalPrice);

        void showError(String message);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showGoodsTypes(List<GoodsTypeInfoBeen> types);

        void showShop(ShopInfo shop);

        void showOrderDetail(OrderDetInfoBeen detail);

        void showOrder(CreatOrderInfoBeen order);

        void showMessage(String message);

    }

}
