/*
 * Supports the exchange screen with two ActionOrderModel requests. A balance load is shown through
 * showExchangeInfo. An order for an amount and a user id returns an Integer that goes to
 * selectAmount. Errors from both requests go to submitExchange as text.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.ui.shop.order.ExchangeContract;
import com.ralredor.lovebirds.ui.shop.data.ActionOrderModel;

import java.util.List;

public class CoinPresenter implements ExchangeContract.View2 {

    private ExchangeContract.Presenter view;

    private ActionOrderModel model;

    public CoinPresenter(ExchangeContract.Presenter view) {

        this.view = view;
        this.view.setPresenter(this);
        model = new ActionOrderModel();

    }

    @Override
    public void showLoading() {

        model.loadBalanceInfo(new ItemDataSetter<UserBalaceInfo>() {
            @Override
            public void setItem(UserBalaceInfo bean) {

                view.showExchangeInfo(bean);
            }

            @Override
            public void setText(String item) {
                view.submitExchange(item);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }

    @Override
    public void showExchangeResult(int amount, int userId) {

        // amount and userId are sent unchanged, and the Integer returned on success is handed to
        // selectAmount as is.
        model.placeActionOrder(amount, userId, new ItemDataSetter<Integer>() {
            @Override
            public void setItem(Integer bean) {

                view.selectAmount(bean);
            }

            @Override
            public void setText(String item) {
                view.submitExchange(item);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }
}
