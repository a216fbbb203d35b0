/*
 * Handles one order's detail screen. It loads and cancels through an OrderDetailModule and
 * confirms receipt through a new OrderModule. A cancel or a receipt confirmation ends in
 * view.loadDetail, so the screen reloads its details after the change, and text from any request
 * goes to showMessage. The constructor registers this instance before the module is created.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.ConfirmReceiptBean;
import com.ralredor.lovebirds.protocol.bean.MineOrderDetialInfoBean;
import com.ralredor.lovebirds.ui.shop.data.OrderDetailModule;
import com.ralredor.lovebirds.ui.shop.data.OrderModule;
import com.ralredor.lovebirds.ui.shop.order.MineOrderDetailContract;

import java.util.List;

public class OrderDetailPresenter implements MineOrderDetailContract.View2 {

    private MineOrderDetailContract.Presenter view;
    private OrderDetailModule model;

    /**
     * The given object gets this instance through setPresenter while model is still null.
     */
    public OrderDetailPresenter(MineOrderDetailContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new OrderDetailModule();
    }

    @Override
    public void payOrder(String orderId) {
        // The detail arrives as one MineOrderDetialInfoBean for showDetail. A list result is
        // ignored.
        model.loadOrderDetail(orderId, new ItemDataSetter<MineOrderDetialInfoBean>() {
            @Override
            public void setItem(MineOrderDetialInfoBean item) {
                view.showDetail(item);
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
        // A raw ItemDataSetter is used, so the item arrives as Object and is cast to String. The
        // string content is not read. Any successful item makes the view reload its detail.
        model.cancelOrderDetail(orderId, new ItemDataSetter() {
            @Override
            public void setItem(Object item) {
                // If the model delivers a non-String, this cast throws ClassCastException before
                // loadDetail runs.
                handleString((String) item);
            }

            public void handleString(String item){
                view.loadDetail();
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

    /**
     * Confirms receipt as the order list does; a returned item triggers loadDetail.
     */
    @Override
    public void confirmReceipt(String orderId) {
        // The receipt request comes from an OrderModule built on each call rather than from the
        // stored OrderDetailModule field.
        new OrderModule().confirmReceipt(orderId, new ItemDataSetter<ConfirmReceiptBean>() {
            @Override
            public void setItem(ConfirmReceiptBean item) {
                view.loadDetail();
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
