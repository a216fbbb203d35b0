/*
 * Manages an order list through an OrderModule. Two requests load orders: one replaces the shown
 * list and one appends to it. One confirms receipt and then calls showEmpty, and one cancels and
 * then calls loadOrders so the view refetches. Text from any request is forwarded to showMessage.
 * The constructor registers this instance with the view object before the module exists.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.ConfirmReceiptBean;
import com.ralredor.lovebirds.protocol.bean.MineOrderInfoBean;
import com.ralredor.lovebirds.ui.shop.data.OrderModule;
import com.ralredor.lovebirds.ui.shop.order.MineOrderContract;

import java.util.List;

public class OrderPresenter2 implements MineOrderContract.View2 {

    private MineOrderContract.Presenter view;
    private OrderModule model;

    /**
     * Registers this instance first, so model is null if the view object calls back during
     * setPresenter.
     */
    public OrderPresenter2(MineOrderContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new OrderModule();
    }


    @Override
    public void cancelOrder(String orderId) {
        // The loaded list replaces the current one through showOrders. Single MineOrderInfoBean
        // results are ignored.
        model.loadOrderList(orderId, new ItemDataSetter<MineOrderInfoBean>() {
            @Override
            public void setItem(MineOrderInfoBean item) {

            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List<MineOrderInfoBean> items) {
                view.showOrders(items);
            }
        });
    }

    @Override
    public void payOrder(String orderId) {
        // A returned ConfirmReceiptBean triggers showEmpty. The bean's contents are not read.
        model.confirmReceipt(orderId, new ItemDataSetter<ConfirmReceiptBean>() {
            @Override
            public void setItem(ConfirmReceiptBean item) {
                view.showEmpty();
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
    public void confirmOrder(String orderId) {
        // The raw callback types item as Object. It is cast to String, then loadOrders asks the
        // view to reload the list.
        model.cancelOrder(orderId, new ItemDataSetter() {
            @Override
            public void setItem(Object item) {
                // A non-String item makes this cast throw ClassCastException, and in that case
                // loadOrders is not reached.
                handleString((String) item);
            }

            public void handleString(String item){
                view.loadOrders();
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
    public void deleteOrder(String orderId) {
        // Results from this load are appended through appendOrders instead of replacing the list.
        model.loadOrderListAgain(orderId, new ItemDataSetter<MineOrderInfoBean>() {
            @Override
            public void setItem(MineOrderInfoBean item) {

            }

            @Override
            public void setText(String text) {
                view.showMessage(text);
            }

            @Override
            public void setItems(List<MineOrderInfoBean> items) {
                view.appendOrders(items);
            }
        });
    }

}
