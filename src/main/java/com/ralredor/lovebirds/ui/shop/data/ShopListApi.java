/*
 * Fetches product list pages through getProductList on createApp's ApiService and delivers the
 * ShopInfo list via setItems, or the error message via setText. The request argument is a
 * UrlSigner signature built from the page number placed between two empty strings. Both methods
 * build the same request and handle the response the same way, so for the same page they deliver
 * the same data.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.UrlSigner;

import java.util.List;

import rx.Subscriber;

public class ShopListApi {

    /**
     * The page number becomes text through string concatenation; page 3 turns into "3", the middle
     * argument of the signature.
     */
    public void getShopList(int page1, final ItemDataSetter itemDataSetter) {
        String sign = UrlSigner.sign("", "" + page1, "");

        RetrofitClient.getInstance().createApp(ApiService.class).getProductList(sign)
                .compose(RxTransformers.<List<ShopInfo>>applySchedulers())
                .subscribe(new Subscriber<List<ShopInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        itemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ShopInfo> shopInfos) {
                        onSuccess(shopInfos);
                    }

                    void onSuccess(List<ShopInfo> shopInfos) {
                        itemDataSetter.setItems(shopInfos);
                    }
                });
    }

    /**
     * Makes the same getProductList call as getShopList, with the same signature for a given page,
     * the same list type and the same error reporting.
     */
    public void getHotShopList(int page1, final ItemDataSetter itemDataSetter) {
        String sign = UrlSigner.sign("", "" + page1, "");

        RetrofitClient.getInstance().createApp(ApiService.class).getProductList(sign)
                .compose(RxTransformers.<List<ShopInfo>>applySchedulers())
                .subscribe(new Subscriber<List<ShopInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        itemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ShopInfo> shopInfos) {
                        onSuccess(shopInfos);
                    }

                    void onSuccess(List<ShopInfo> shopInfos) {
                        itemDataSetter.setItems(shopInfos);
                    }
                });
    }
}
