/*
 * Groups View2, with error, loading and selected-address callbacks, and Presenter, which extends
 * BaseView with View2 as its type argument and declares listing, loading, selecting, adding and
 * deleting addresses.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;

import java.util.List;

/**
 * 地址信息协议
 */
public interface AddressContract {

    interface View2 {

        void showError(String errMsg);

        void showLoading();

        void showSelectedAddress(String address);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void showAddresses(List<UserAddrtessInfoBeen> addresses);

        void loadAddresses();

        void selectAddress();

        void addAddress();

        /**
         * Deletion is keyed by the address id as a String, not by the UserAddrtessInfoBeen passed
         * to showAddresses.
         */
        void deleteAddress(String addressId);

    }

}
