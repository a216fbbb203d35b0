/*
 * Runs order confirmation through a ShopOrderApi. There are four requests: order details, goods
 * types for a shop, order creation and shop info. Each passes a callback that forwards its result
 * to the held view object, and text from any request goes to showMessage. The constructor
 * registers this instance before the API object exists.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.CreatOrderInfoBeen;
import com.ralredor.lovebirds.protocol.bean.GoodsTypeInfoBeen;
import com.ralredor.lovebirds.protocol.bean.OrderDetInfoBeen;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.ui.shop.data.ShopOrderApi;
import com.ralredor.lovebirds.ui.shop.order.OrderConfirmContract;

import java.util.List;

public class GoodsPresenter implements OrderConfirmContract.View2 {


    private OrderConfirmContract.Presenter view;
    private ShopOrderApi model;

    /**
     * Registers this instance with the given object first, so model is null during setPresenter.
     */
    public GoodsPresenter(OrderConfirmContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new ShopOrderApi();
    }


    @Override
    public void selectAddress(String orderId) {
        // orderId is passed unchanged. One OrderDetInfoBeen result goes to showOrderDetail, and a
        // list result is ignored.
        model.getOrderDetail(orderId, new ItemDataSetter<OrderDetInfoBeen>() {
            @Override
            public void setItem(OrderDetInfoBeen item) {
                view.showOrderDetail(item);
            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List items) {

            }
        });
    }

    @Override
    public void showError(String shopId) {
        // The goods types come back as a list for showGoodsTypes. Single results are ignored.
        model.getGoodsTypes(shopId, new ItemDataSetter<GoodsTypeInfoBeen>() {
            @Override
            public void setItem(GoodsTypeInfoBeen item) {

            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List<GoodsTypeInfoBeen> items) {
                view.showGoodsTypes(items);
            }
        });
    }

    @Override
    public void setPrice(String shopId, String price, String type) {
        // shopId, price and type are passed in that order. The single CreatOrderInfoBeen goes to
        // showOrder.
        model.createOrder(shopId, price, type, new ItemDataSetter<CreatOrderInfoBeen>() {
            @Override
            public void setItem(CreatOrderInfoBeen item) {
                view.showOrder(item);
            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List items) {

            }
        });
    }

    @Override
    public void setAddress(String shopId, String address) {
        // Both strings are passed in order. The single ShopInfo is shown through showShop, and a
        // list result is ignored.
        model.getShopInfo(shopId, address, new ItemDataSetter<ShopInfo>() {
            @Override
            public void setItem(ShopInfo item) {
                view.showShop(item);
            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List items) {

            }
        });
    }
}
