/*
 * Declares View2 for setting sort type and filter as ints, and Presenter, bound to View2 through
 * BaseView, for searching by keyword and showing or appending ShopInfo results.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.sdk.ShopInfo;

import java.util.List;

/**
 * 店铺搜索协议
 */
public interface ShopSearchContract {

    interface View2 {

        void setSortType(int sort);

        void setFilter(int filter);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void searchShops(String keyword);

        void showSearchResults(List<ShopInfo> results);

        void appendSearchResults(List<ShopInfo> results);

    }

}
