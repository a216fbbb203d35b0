/*
 * Shows shop lists through a ShopListApi. setPage loads a list that replaces the displayed shops,
 * and setCategory loads the hot list and appends it. Text from either request goes to showMessage.
 * The constructor registers this instance with the view object before creating the API.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.ui.shop.data.ShopListApi;
import com.ralredor.lovebirds.ui.shop.order.ShopListContract;

import java.util.List;

public class ShopListPresenter implements ShopListContract.View2 {

    private ShopListContract.Presenter view;
    private ShopListApi model;

    /**
     * Registers this instance first, so model is null during setPresenter.
     */
    public ShopListPresenter(ShopListContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new ShopListApi();
    }

    @Override
    public void setPage(int urlId) {
        // urlId is passed as the list argument, and the result replaces the shown shops through
        // showShops.
        model.getShopList(urlId, new ItemDataSetter<ShopInfo>() {
            @Override
            public void setItem(ShopInfo item) {

            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List<ShopInfo> items) {
                view.showShops(items);
            }
        });
    }

    @Override
    public void setCategory(int total) {
        // total is passed to the hot list request, and its result is added to the existing shops
        // through appendShops.
        model.getHotShopList(total, new ItemDataSetter<ShopInfo>() {
            @Override
            public void setItem(ShopInfo item) {

            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List<ShopInfo> items) {
                view.appendShops(items);
            }
        });
    }

}
