/*
 * Only registers itself with the EmptyStateContract.Presenter through setPresenter and creates a
 * WalletStub. It makes no requests.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.ui.shop.order.EmptyStateContract;
import com.ralredor.lovebirds.ui.shop.data.WalletStub;

public class DefaultShopPresenter implements EmptyStateContract.View2 {

    private EmptyStateContract.Presenter view;

    private WalletStub model;

    public DefaultShopPresenter(EmptyStateContract.Presenter view) {

        this.view = view;
        this.view.setPresenter(this);
        model = new WalletStub();
    }
}
