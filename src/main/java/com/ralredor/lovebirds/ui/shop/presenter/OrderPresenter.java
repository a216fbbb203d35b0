/*
 * Drives order creation through OrderModel in three separate requests whose results go to the
 * CreateOrderContract.Presenter passed in. The first loads the user's addresses, the second
 * creates an order for a product and an address, and the third submits an order number with a
 * remark, a currency type and a count to get payment info. Nothing in this class links the steps,
 * so the caller passes the order number to showPayInfo itself. Each step's error text goes to
 * showMessage.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import android.util.Log;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.CreatOrderInfoBeen;
import com.ralredor.lovebirds.protocol.bean.OrderPayInfoBeen;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.ui.shop.order.CreateOrderContract;
import com.ralredor.lovebirds.ui.shop.data.OrderModel;

import java.util.List;

public class OrderPresenter implements CreateOrderContract.View2 {

    private CreateOrderContract.Presenter view;

    private OrderModel model;

    public OrderPresenter(CreateOrderContract.Presenter view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new OrderModel();
    }

    @Override
    public void showLoading() {

        // The address list, even an empty one, goes to showAddresses without any branch.
        model.loadUserAddresses(new ItemDataSetter<UserAddrtessInfoBeen>() {

            @Override
            public void setItem(UserAddrtessInfoBeen bean) {

            }

            @Override
            public void setText(String item) {

                view.showMessage(item);
            }

            @Override
            public void setItems(List<UserAddrtessInfoBeen> list) {

                view.showAddresses(list);
            }
        });
    }

    @Override
    public void showOrderCreated(String productId, String addressId) {

        // Both ids are Strings and are passed through unchanged. The created-order bean goes to
        // showOrder.
        model.createOrder(productId,
                addressId,
                new ItemDataSetter<CreatOrderInfoBeen>() {

                    @Override
                    public void setItem(CreatOrderInfoBeen bean) {
                        Log.d("onSuccess", "onSuccess: ===============");
                        view.showOrder(bean);
                    }

                    @Override
                    public void setText(String item) {
                        view.showMessage(item);
                    }

                    @Override
                    public void setItems(List list) {

                    }
                });
    }

    @Override
    public void showPayInfo(String orderNo, String remark, String currencyType, String prodCount) {

        // prodCount is a String and is sent as given, with no parsing or range check here. The
        // returned pay info goes to showPayment.
        model.submitRealOrder(orderNo,
                remark,
                currencyType,
                prodCount,
                new ItemDataSetter<OrderPayInfoBeen>() {

                    @Override
                    public void setItem(OrderPayInfoBeen bean) {

                        view.showPayment(bean);
                    }

                    @Override
                    public void setText(String item) {
                        view.showMessage(item);
                    }

                    @Override
                    public void setItems(List list) {

                    }
                });
    }
}
