/*
 * Lists shops through a ShopListApi. One request takes a sort type and one takes a filter. Both
 * send text to searchShops, and they differ in how they show results: the sorted list is appended
 * and the filtered hot list replaces what is shown. The constructor registers this instance with
 * the view object before creating the API.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.ui.shop.data.ShopListApi;
import com.ralredor.lovebirds.ui.shop.order.ShopSearchContract;

import java.util.List;

public class ShopFollowPresenter implements ShopSearchContract.View2 {

    private ShopSearchContract.Presenter view;
    private ShopListApi model;


    /**
     * The view object receives this instance through setPresenter before model is assigned.
     */
    public ShopFollowPresenter(ShopSearchContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new ShopListApi();
    }


    @Override
    public void setSortType(int sortType) {
        // sortType is passed to getShopList. The result is added to the current results through
        // appendSearchResults, and single results are ignored.
        model.getShopList(sortType, new ItemDataSetter<ShopInfo>() {
            @Override
            public void setItem(ShopInfo item) {

            }

            @Override
            public void setText(String text) {
                view.searchShops(text);
            }

            @Override
            public void setItems(List<ShopInfo> items) {
                view.appendSearchResults(items);
            }
        });
    }

    @Override
    public void setFilter(int filter) {
        // The hot list replaces the shown results through showSearchResults. For example, calling
        // setFilter after two setSortType pages leaves only the hot list.
        model.getHotShopList(filter, new ItemDataSetter<ShopInfo>() {
            @Override
            public void setItem(ShopInfo item) {

            }

            @Override
            public void setText(String text) {
                view.searchShops(text);
            }

            @Override
            public void setItems(List<ShopInfo> items) {
                view.showSearchResults(items);
            }
        });
    }
}
