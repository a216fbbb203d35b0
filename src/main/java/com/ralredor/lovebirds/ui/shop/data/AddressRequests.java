/*
 * Handles three address calls for the current user: listing addresses, choosing a default and
 * deleting one. Each method builds its call from RetrofitClient's app service, composes
 * RxTransformers.applySchedulers and subscribes. A result goes to the caller's ItemDataSetter
 * through setItems or setItem, and an error goes to setText as the throwable's message. Nothing is
 * kept between calls, and onCompleted is empty.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.UrlSigner;

import java.util.List;

import rx.Subscriber;

public class AddressRequests {
    /**
     * The user id is turned into text and passed through UrlSigner.urlEncode alone, so a user id
     * of 42 is sent as the encoded string "42". The whole response list goes to setItems in a
     * single call.
     */
    public void getAddressList(final ItemDataSetter setter) {
        RetrofitClient.getInstance().createApp(ApiService.class)
                .getAddressList(UrlSigner.urlEncode(Long.toString(LBAppliction.getCurrentUser().userId)))
                .compose(RxTransformers.<List<UserAddrtessInfoBeen>>applySchedulers())
                .subscribe(new Subscriber<List<UserAddrtessInfoBeen>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(List<UserAddrtessInfoBeen> addresses) {
                        setter.setItems(addresses);
                    }
                });
    }

    /**
     * Unlike the list call, the user id string and the address id go through UrlSigner.sign
     * together. The server's string reply goes to setItem unchanged.
     */
    public void setDefaultAddress(String addressId, final ItemDataSetter setter) {
        RetrofitClient.getInstance().createApp(ApiService.class)
                .setDefultAddress(UrlSigner.sign(Long.toString(LBAppliction.getCurrentUser().userId), addressId))
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        setter.setItem(result);
                    }
                });
    }

    /**
     * Uses the same signing as setDefaultAddress, since "" + userId gives the same text as
     * Long.toString. The response body is dropped and success is reported as setItem(null), so the
     * setter must read null as a finished delete.
     */
    public void deleteAddress(String addressId, final ItemDataSetter setter) {
        RetrofitClient.getInstance().createApp(ApiService.class)
                .deleteAddress(UrlSigner.sign("" + LBAppliction.getCurrentUser().userId, addressId))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        setter.setItem(null);
                    }
                });
    }
}
