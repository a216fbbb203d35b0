/*
 * Drives the address list screen by sending each action to an AddressRequests model and routing
 * the result back to the AddressContract.Presenter given to the constructor. The constructor
 * registers this object through setPresenter before it creates the model. Loading the list,
 * setting a default address and deleting an address each pass an anonymous ItemDataSetter. Every
 * error text goes to view.deleteAddress. Success shows the list, asks the user to add an address,
 * reselects, or reloads, depending on the action.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.ui.shop.order.AddressContract;
import com.ralredor.lovebirds.ui.shop.data.AddressRequests;

import java.util.List;

public class AddressPresenter implements AddressContract.View2 {

    /**
     * Receives every result and every error message that this class produces.
     */
    private AddressContract.Presenter view;

    private AddressRequests model;

    public AddressPresenter(AddressContract.Presenter view) {
        this.view = view;
        this.view.setPresenter(this);
        model = new AddressRequests();
    }

    @Override
    public void showLoading() {
        model.getAddressList(new ItemDataSetter<UserAddrtessInfoBeen>() {
            @Override
            public void setItem(UserAddrtessInfoBeen bean) {

            }

            @Override
            public void setText(String item) {

                view.deleteAddress(item);
            }

            @Override
            public void setItems(List<UserAddrtessInfoBeen> list) {

                // Null and empty lists are handled the same way. A list of size 0 takes the
                // addAddress branch instead of showing an empty list.
                if (list != null && list.size() > 0) {
                    view.showAddresses(list);
                } else {
                    view.addAddress();
                }
            }
        });
    }

    @Override
    public void showError(String addressId) {
        model.setDefaultAddress(addressId, new ItemDataSetter() {
            @Override
            public void setItem(Object bean) {

                // The success payload is cast to String, so a payload of another type throws
                // ClassCastException here. reloadAddresses ignores the value and only calls
                // selectAddress.
                reloadAddresses((String) bean);
            }

            public void reloadAddresses(final String bean) {

                view.selectAddress();
            }

            @Override
            public void setText(String item) {
                view.deleteAddress(item);
            }

            @Override
            public void setItems(List list) {

            }
        });
    }


    /**
     * Deletes the address given by mallAddress. Success calls loadAddresses.
     */
    @Override
    public void showSelectedAddress(String mallAddress) {

        // setItems is never used for a delete. An error goes to deleteAddress on the view, the
        // same method the other two actions use for errors.
        model.deleteAddress(mallAddress,
                new ItemDataSetter() {
                    @Override
                    public void setItem(Object bean) {
                        view.loadAddresses();
                    }

                    @Override
                    public void setText(String item) {
                        view.deleteAddress(item);
                    }

                    @Override
                    public void setItems(List list) {

                    }
                });
    }
}
