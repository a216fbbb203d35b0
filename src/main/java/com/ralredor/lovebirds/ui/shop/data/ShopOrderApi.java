/*
 * Handles product detail and ordering calls for the shop: product news, attribute groups, order
 * creation and a single product's ShopInfo, each made through RetrofitClient.createApp. Product
 * ids are either url-encoded or combined by UrlSigner.sign before sending. createOrder signs with
 * the current user's id, so it needs a non-null current user. Each method reports the decoded bean
 * or list via setItem or setItems and the exception message via setText. None keeps state, so the
 * calls can happen in any order.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.CreatOrderInfoBeen;
import com.ralredor.lovebirds.protocol.bean.GoodsTypeInfoBeen;
import com.ralredor.lovebirds.protocol.bean.OrderDetInfoBeen;
import com.ralredor.lovebirds.sdk.ShopInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.UrlSigner;

import java.util.List;

import rx.Subscriber;

public class ShopOrderApi {

    /**
     * Sends the url-encoded productId to getProductNews; the OrderDetInfoBeen result goes to
     * setItem.
     */
    public void getOrderDetail(String productId, final ItemDataSetter dataSetter) {
        RetrofitClient.getInstance().createApp(ApiService.class)
                .getProductNews(UrlSigner.urlEncode(productId))
                .compose(RxTransformers.<OrderDetInfoBeen>applySchedulers())
                .subscribe(new Subscriber<OrderDetInfoBeen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderDetInfoBeen orderDetInfoBeen) {
                        onSuccess(orderDetInfoBeen);
                    }

                    void onSuccess(OrderDetInfoBeen orderDetInfoBeen) {
                        dataSetter.setItem(orderDetInfoBeen);
                    }
                });
    }

    /**
     * Sends the url-encoded productId to getProductBattributeGroup and passes the returned list of
     * attribute groups to setItems.
     */
    public void getGoodsTypes(String productId, final ItemDataSetter dataSetter) {
        RetrofitClient.getInstance().createApp(ApiService.class)
                .getProductBattributeGroup(UrlSigner.urlEncode(productId))
                .compose(RxTransformers.<List<GoodsTypeInfoBeen>>applySchedulers())
                .subscribe(new Subscriber<List<GoodsTypeInfoBeen>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(List<GoodsTypeInfoBeen> goodsTypeInfoBeens) {
                        onSuccess(goodsTypeInfoBeens);
                    }

                    void onSuccess(List<GoodsTypeInfoBeen> goodsTypeInfoBeens) {
                        dataSetter.setItems(goodsTypeInfoBeens);
                    }
                });
    }

    /**
     * Signs the current user's id together with the product id, and sends the receiver info id and
     * remark alongside that signature without signing them. The created order bean goes to
     * setItem.
     */
    public void createOrder(final String id, String recevierInfoId
            , String remake, final ItemDataSetter orderInfoDataSetter) {
        // Long.toString renders the user id as decimal text, so 42 becomes "42", the first signing
        // argument.
        String sign = UrlSigner.sign(Long.toString(LBAppliction.getCurrentUser().userId), id);

        RetrofitClient.getInstance().createApp(ApiService.class)
                .buyProduct(sign, recevierInfoId, remake)
                .compose(RxTransformers.<CreatOrderInfoBeen>applySchedulers())
                .subscribe(new Subscriber<CreatOrderInfoBeen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        orderInfoDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(CreatOrderInfoBeen creatOrderInfoBeen) {
                        onSuccess(creatOrderInfoBeen);
                    }

                    void onSuccess(CreatOrderInfoBeen creatOrderInfoBeen) {
                        orderInfoDataSetter.setItem(creatOrderInfoBeen);
                    }
                });
    }

    /**
     * Signs productId together with orderType, in that order, and delivers the single ShopInfo
     * through setItem.
     */
    public void getShopInfo(String productId, String orderType
            , final ItemDataSetter itemDataSetter) {
        String sign = UrlSigner.sign(productId, orderType);
        RetrofitClient.getInstance().createApp(ApiService.class).getProductBeen(sign)
                .compose(RxTransformers.<ShopInfo>applySchedulers())
                .subscribe(new Subscriber<ShopInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        itemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(ShopInfo shopInfo) {
                        onSuccess(shopInfo);
                    }

                    void onSuccess(ShopInfo shopInfo) {
                        itemDataSetter.setItem(shopInfo);
                    }
                });
    }

}
