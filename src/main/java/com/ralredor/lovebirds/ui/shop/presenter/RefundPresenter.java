/*
 * Registers itself with the given object through setPresenter and creates a ShopPlaceholder. It
 * declares no other behaviour.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.ui.shop.data.ShopPlaceholder;
import com.ralredor.lovebirds.ui.shop.order.PlaceholderContract;

public class RefundPresenter implements PlaceholderContract.View2 {

    private PlaceholderContract.Presenter view;
    private ShopPlaceholder model;

    public RefundPresenter(PlaceholderContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new ShopPlaceholder();
    }
}
