/*
 * Declares View2 for setting a category and page, and Presenter, bound to View2 through BaseView,
 * for showing or appending ShopInfo lists and a message.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.sdk.ShopInfo;

import java.util.List;

/**
 * 店铺列表协议
 */
public interface ShopListContract {

    interface View2 {

        /**
         * Category and page are both ints taken by separate setters.
         */
        void setCategory(int category);

        void setPage(int page);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showShops(List<ShopInfo> list);

        void appendShops(List<ShopInfo> list);

        void showMessage(String message);

    }

}
