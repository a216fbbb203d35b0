/*
 * Declares View2 for loading items, setting counts, a price range and a selection, and buying by
 * index, plus Presenter, bound to View2 through BaseView, for item lists, balance, selection,
 * purchase results and an empty state.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.protocol.bean.CashCpItemBean;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;

import java.util.List;

/**
 * CP 道具购买协议
 */
public interface CashCpItemContract {

    interface View2 {

        void loadItems();

        /**
         * Both counts are ints in the order selected first, then total, so swapping them still
         * compiles.
         */
        void setItemCount(int selectedCount, int totalCount);

        void setPriceRange(int minPrice, int maxPrice);

        void setSelected(int index);

        void purchaseItem(int index);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showItems(List<CashCpItemBean.ListBean> items);

        void appendItems(List<CashCpItemBean.ListBean> items);

        void showBalance(UserBalaceInfo balance);

        void selectItem(int index);

        /**
         * The order id is a String and the status an int whose values this contract does not
         * define.
         */
        void showPurchaseResult(String orderId, int status);

        void showEmpty();

    }

}
