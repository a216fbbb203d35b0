/*
 * Serves the cash item screen by mapping each CashCpItemContract call to a CashItemModel request
 * and sending the results to the CashCpItemContract.Presenter passed in. The two list loads differ
 * in how the view receives items. A load for a price range replaces the list through showItems,
 * and a paged load adds items through appendItems. Every error goes to showPurchaseResult with a
 * fixed integer per call site: 0 for the range load, 1 for the page load, 5 for both the
 * first-page load and the purchase, and 7 for the balance.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.CashCpItemBean;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.ui.shop.order.CashCpItemContract;
import com.ralredor.lovebirds.ui.shop.data.CashItemModel;

import java.util.List;

public class CashCpPresenter implements CashCpItemContract.View2 {

    private CashCpItemContract.Presenter view;

    private CashItemModel model;

    public CashCpPresenter(CashCpItemContract.Presenter view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new CashItemModel();
    }

    @Override
    public void setPriceRange(int max, int min) {

        // The arguments go to the model in the order (max, min), the same order the method
        // receives them.
        model.loadCashItemsForStatus(max,
                min,
                new ItemDataSetter<CashCpItemBean.ListBean>() {
                    @Override
                    public void setItem(CashCpItemBean.ListBean bean) {

                    }

                    @Override
                    public void setText(String item) {
                        view.showPurchaseResult(item, 0);
                    }

                    @Override
                    public void setItems(List<CashCpItemBean.ListBean> list) {
                        view.showItems(list);
                    }
                });
    }


    @Override
    public void setItemCount(int pageIndex, int totalCount) {

        // pageIndex and totalCount are passed on unchanged. The items returned are added after the
        // existing ones instead of replacing them.
        model.loadCashItemsForPage(pageIndex,
                totalCount,
                new ItemDataSetter<CashCpItemBean.ListBean>() {
                    @Override
                    public void setItem(CashCpItemBean.ListBean bean) {

                    }

                    @Override
                    public void setText(String item) {

                        view.showPurchaseResult(item, 1);
                    }

                    @Override
                    public void setItems(List<CashCpItemBean.ListBean> list) {

                        view.appendItems(list);
                    }
                });
    }

    @Override
    public void setSelected(int itemResourceId) {

        // From the first-page result, only getTotalNumber() is used, and it goes to selectItem.
        // bean must be non-null at this point.
        model.loadFirstPageCashItems(itemResourceId,
                new ItemDataSetter<CashCpItemBean>() {
                    @Override
                    public void setItem(CashCpItemBean bean) {

                        view.selectItem(bean.getTotalNumber());
                    }

                    @Override
                    public void setText(String item) {
                        view.showPurchaseResult(item, 5);
                    }

                    @Override
                    public void setItems(List list) {

                    }
                });
    }

    @Override
    public void purchaseItem(int purchaseId) {

        // A successful purchase calls showEmpty instead of reloading anything, and the success
        // payload is ignored.
        model.sendIntegerRequest(purchaseId,
                new ItemDataSetter<Object>() {
                    @Override
                    public void setItem(Object bean) {

                        view.showEmpty();
                    }

                    @Override
                    public void setText(String item) {
                        view.showPurchaseResult(item, 5);
                    }

                    @Override
                    public void setItems(List list) {

                    }
                });
    }

    @Override
    public void loadItems() {

        // A balance error uses code 7, which no list load or purchase uses.
        model.loadUserBalance(new ItemDataSetter<UserBalaceInfo>() {
            @Override
            public void setItem(UserBalaceInfo bean) {

                view.showBalance(bean);
            }

            @Override
            public void setText(String item) {
                view.showPurchaseResult(item, 7);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }
}
