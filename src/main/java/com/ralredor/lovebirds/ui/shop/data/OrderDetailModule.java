/*
 * Fetches one order's details or deletes an order through the app Retrofit client, URL-encoding
 * the order id with UrlSigner first. Both methods report to the ItemDataSetter, setItem on success
 * and setText with the exception message on failure, and share no state.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.MineOrderDetialInfoBean;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.UrlSigner;

import rx.Subscriber;

public class OrderDetailModule {
    public void loadOrderDetail(String orderId, final ItemDataSetter<MineOrderDetialInfoBean> callback) {
        // The order id is encoded before it reaches the endpoint, so ids with reserved URL
        // characters arrive intact; the detail bean is passed whole to setItem.
        RetrofitClient.getInstance().createApp(ApiService.class).getMineOrderDetial(UrlSigner.urlEncode(orderId)).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<MineOrderDetialInfoBean>() {
            @Override // rx.Subscriber, rx.Observer
            public void onNext(MineOrderDetialInfoBean detialInfoBean) {
                onDetailLoaded(detialInfoBean);
            }

            @Override // rx.Subscriber, rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Subscriber, rx.Observer
            public void onError(Throwable throwable) {
                callback.setText(throwable.getMessage());
            }

            public void onDetailLoaded(MineOrderDetialInfoBean mineOrderDetialInfoBean) {
                callback.setItem(mineOrderDetialInfoBean);
            }
        });
    }

    /**
     * Whatever string deleteOrder returns is handed to setItem as is; nothing here checks whether
     * it reports success.
     */
    public void cancelOrderDetail(String orderId, final ItemDataSetter<String> callback) {
        RetrofitClient.getInstance().createApp(ApiService.class).deleteOrder(UrlSigner.urlEncode(orderId)).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<String>() {
            @Override // rx.Subscriber, rx.Observer
            public void onNext(String s) {
                onResult(s);
            }

            @Override // rx.Subscriber, rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Subscriber, rx.Observer
            public void onError(Throwable throwable) {
                callback.setText(throwable.getMessage());
            }

            public void onResult(String orderId2) {
                callback.setItem(orderId2);
            }
        });
    }
}
