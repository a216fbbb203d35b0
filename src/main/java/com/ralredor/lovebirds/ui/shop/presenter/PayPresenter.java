/*
 * Handles payment through an OrderPayApi. submitPayment sends the payment request, and
 * payWithChannel loads an order's detail. Each passes a callback that gives its single result to
 * the held view object and its text to showMessage. The constructor registers this instance with
 * that object before creating the API.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.MineOrderDetialInfoBean;
import com.ralredor.lovebirds.protocol.bean.OrderPayInfoBeen;
import com.ralredor.lovebirds.ui.shop.data.OrderPayApi;
import com.ralredor.lovebirds.ui.shop.order.OrderPayContract;

import java.util.List;

public class PayPresenter implements OrderPayContract.View2 {


    private OrderPayContract.Presenter view;
    private OrderPayApi model;

    /**
     * The view object receives this instance through setPresenter while model is still null.
     */
    public PayPresenter(OrderPayContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new OrderPayApi();
    }


    @Override
    public void submitPayment(String id, String channel, String tradeCode, String complete) {
        // The four strings reach the model in the same order. The single OrderPayInfoBeen goes to
        // showPayInfo, and a list result is ignored.
        model.payOrder(id, channel, tradeCode, complete, new ItemDataSetter<OrderPayInfoBeen>() {
            @Override
            public void setItem(OrderPayInfoBeen item) {
                view.showPayInfo(item);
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
    public void payWithChannel(String shopId) {
        // shopId is passed as the key for the detail lookup. The MineOrderDetialInfoBean goes to
        // showOrderDetail.
        model.getMineOrderDetail(shopId, new ItemDataSetter<MineOrderDetialInfoBean>() {
            @Override
            public void setItem(MineOrderDetialInfoBean item) {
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
}
