/*
 * Loads the current user's order list and confirms receipt of or deletes single orders through the
 * app Retrofit client. The list calls send a signature built by UrlSigner from the current user id
 * and the given token; the per-order calls send the URL-encoded order id. Each call reports to the
 * ItemDataSetter: setItems or setItem on success, setText with the exception message on failure.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.ConfirmReceiptBean;
import com.ralredor.lovebirds.protocol.bean.MineOrderInfoBean;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.UrlSigner;

import java.util.List;

import rx.Subscriber;

public class OrderModule {
    public void loadOrderList(String accessToken, final ItemDataSetter<MineOrderInfoBean> callback) {
        // The user id is turned into a string by concatenating it with an empty string, so a
        // userId of 42 is signed as "42" with an empty second part and the caller's token; the
        // signature must therefore match the user whose token is passed.
        String sign = UrlSigner.sign(LBAppliction.getCurrentUser().userId + "", "", accessToken);
        RetrofitClient.getInstance().createApp(ApiService.class).getMineOrderList(sign).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<List<MineOrderInfoBean>>() {
            @Override // rx.Subscriber, rx.Observer
            public void onNext(List<MineOrderInfoBean> mineOrderInfoBeans) {
                onOrdersLoaded(mineOrderInfoBeans);
            }

            @Override // rx.Subscriber, rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Subscriber, rx.Observer
            public void onError(Throwable throwable) {
                callback.setText(throwable.getMessage());
            }

            public void onOrdersLoaded(List<MineOrderInfoBean> mineOrderInfoBeans) {
                callback.setItems(mineOrderInfoBeans);
            }
        });
    }

    /**
     * Identical to loadOrderList; keep both in step when changing the signing or callback
     * handling.
     */
    public void loadOrderListAgain(String accessToken, final ItemDataSetter<MineOrderInfoBean> callback) {
        String sign = UrlSigner.sign(LBAppliction.getCurrentUser().userId + "", "", accessToken);
        RetrofitClient.getInstance().createApp(ApiService.class).getMineOrderList(sign).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<List<MineOrderInfoBean>>() {
            @Override // rx.Subscriber, rx.Observer
            public void onNext(List<MineOrderInfoBean> mineOrderInfoBeans) {
                onOrdersLoaded(mineOrderInfoBeans);
            }

            @Override // rx.Subscriber, rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Subscriber, rx.Observer
            public void onError(Throwable throwable) {
                callback.setText(throwable.getMessage());
            }

            public void onOrdersLoaded(List<MineOrderInfoBean> mineOrderInfoBeans) {
                callback.setItems(mineOrderInfoBeans);
            }
        });
    }

    /**
     * The response bean is passed unchanged to setItem; interpreting it is left to the caller.
     */
    public void confirmReceipt(String orderId, final ItemDataSetter<ConfirmReceiptBean> callback) {
        RetrofitClient.getInstance().createApp(ApiService.class).confirmReceipt(UrlSigner.urlEncode(orderId)).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<ConfirmReceiptBean>() {
            @Override // rx.Subscriber, rx.Observer
            public void onNext(ConfirmReceiptBean confirmReceiptBean) {
                onReceiptConfirmed(confirmReceiptBean);
            }

            @Override // rx.Subscriber, rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Subscriber, rx.Observer
            public void onError(Throwable e) {
                callback.setText(e.getMessage());
            }

            public void onReceiptConfirmed(ConfirmReceiptBean confirmReceiptBean) {
                callback.setItem(confirmReceiptBean);
            }
        });
    }

    /**
     * Calls the same deleteOrder endpoint as OrderDetailModule.cancelOrderDetail, with the same
     * encoding and callback handling.
     */
    public void cancelOrder(String orderId, final ItemDataSetter<String> callback) {
        RetrofitClient.getInstance().createApp(ApiService.class).deleteOrder(UrlSigner.urlEncode(orderId)).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<String>() {
            @Override // rx.Subscriber, rx.Observer
            public void onNext(String s) {
                onDeleted(s);
            }

            @Override // rx.Subscriber, rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Subscriber, rx.Observer
            public void onError(Throwable e) {
                callback.setText(e.getMessage());
            }

            public void onDeleted(String s) {
                callback.setItem(s);
            }
        });
    }
}
