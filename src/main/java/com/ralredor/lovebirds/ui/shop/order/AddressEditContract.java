/*
 * Declares View2, with loading and nine-string address save methods, and Presenter, bound to View2
 * through BaseView, for form setup, region lists and region choice.
 */
package com.ralredor.lovebirds.ui.shop.order;

import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;

import java.util.List;

/**
 * 地址编辑协议
 */
public interface AddressEditContract {

    interface View2 {

        void showLoading();

        /**
         * All nine arguments are Strings, so the compiler cannot catch a swapped pair; addressId
         * is eighth, just before detail.
         */
        void saveAddress(String name, String mobile, String province,
                         String city, String district, String street,
                         String remark, String addressId, String detail);

    }

    interface Presenter extends com.ralredor.lovebirds.base.BaseView<View2> {

        void initForm();

        void showRegions(List<UserAddrtessInfoBeen> data);

        void selectRegion(String region);

    }

}
