/*
 * Connects an address screen with an AddressModel. Each method passes its arguments to the model
 * together with an ItemDataSetter callback, and that callback forwards what the model reports to
 * the object held in view. The constructor registers this instance with that object through
 * setPresenter, so the object can later call saveAddress and showLoading.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.ui.shop.data.AddressModel;
import com.ralredor.lovebirds.ui.shop.order.AddressEditContract;

import java.util.List;

public class AddressPresenter2 implements AddressEditContract.View2 {

    private AddressEditContract.Presenter view;
    private AddressModel model;

    /**
     * The argument must be non-null. It receives this instance through setPresenter before model
     * is assigned, so if setPresenter calls back into this class straight away, model is still
     * null.
     */
    public AddressPresenter2(AddressEditContract.Presenter view){
        this.view = view;
        this.view.setPresenter(this);
        this.model = new AddressModel();
    }


    @Override
    public void saveAddress(String name, String phone, String province, String city, String region, String tag, String address, String aid, String type) {
        // All nine strings go to the model in the same order. A single result of any type triggers
        // initForm, text is forwarded to selectRegion, and a list result is ignored.
        model.saveAddress(name, phone, province, city, region, tag, address, aid, type, new ItemDataSetter() {
            @Override
            public void setItem(Object item) {
                view.initForm();
            }

            @Override
            public void setText(String text) {
                view.selectRegion(text);
            }

            @Override
            public void setItems(List items) {

            }
        });
    }


    @Override
    public void showLoading() {
        // The loaded address list goes to showRegions and text goes to selectRegion. Single
        // UserAddrtessInfoBeen results are dropped.
        model.loadUserAddresses(new ItemDataSetter<UserAddrtessInfoBeen>() {
            @Override
            public void setItem(UserAddrtessInfoBeen item) {

            }

            @Override
            public void setText(String text) {
                view.selectRegion(text);
            }

            @Override
            public void setItems(List<UserAddrtessInfoBeen> items) {
                view.showRegions(items);
            }
        });
    }
}
