/*
 * Handles the checkout steps through the createApp proxy of ApiService. It lists the user's
 * addresses, sends a signed order parameter with an address id to editDeliveryCost, and confirms
 * the order with a form map sent to confirmOrder2. Each call runs under
 * RxTransformers.applySchedulers. Each returns one result to the ItemDataSetter, or the error
 * message through setText. No state is shared between calls.
 */
package com.ralredor.lovebirds.ui.shop.data;

import android.util.Log;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.CreatOrderInfoBeen;
import com.ralredor.lovebirds.protocol.bean.OrderPayInfoBeen;
import com.ralredor.lovebirds.sdk.UserAddrtessInfoBeen;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.UrlSigner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class OrderModel {



    /**
     * Has the same request and delivery as AddressModel.loadUserAddresses: the URL-encoded decimal
     * user id in, and the list out through setItems.
     */
    public void loadUserAddresses(final ItemDataSetter callback) {

        RetrofitClient.getInstance().createApp(ApiService.class)
                .getAddressList(UrlSigner.urlEncode(Long.toString(LBAppliction.getCurrentUser().userId)))
                .compose(RxTransformers.<List<UserAddrtessInfoBeen>>applySchedulers())
                .subscribe(new Subscriber<List<UserAddrtessInfoBeen>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(List<UserAddrtessInfoBeen> userAddrtessInfoBeen) {
                        callback.setItems(userAddrtessInfoBeen);

                    }
                });
    }



    /**
     * Only the value returned by UrlSigner.sign(param, addressId) is sent. The CreatOrderInfoBeen
     * it yields goes to setItem.
     */
    public void createOrder(String param, String addressId, final ItemDataSetter callback) {


        RetrofitClient.getInstance().createApp(ApiService.class)
                .editDeliveryCost(UrlSigner.sign(param, addressId))
                .compose(RxTransformers.<CreatOrderInfoBeen>applySchedulers())
                .subscribe(new Subscriber<CreatOrderInfoBeen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(CreatOrderInfoBeen creatOrderInfoBeen) {
                        callback.setItem(creatOrderInfoBeen);
                    }
                });
    }


    public void submitRealOrder(String md5Param, String deliveryId, String ruclearId, String payType, final ItemDataSetter callback) {

        Map<String, String> map = new HashMap<>();


        // The signature combines the user id, as a decimal string, with md5Param.
        map.put("md5confirmOrder2", UrlSigner.sign(LBAppliction.getCurrentUser().userId + "", md5Param));
        map.put("da_id", deliveryId);
        map.put("remark", ruclearId);
        // The two money fields here, customeryc_money below, and the empty paypwd are fixed
        // values; no caller input changes them.
        map.put("guo_money", "0");
        map.put("money_money", "0");
        // A payType of "1" maps to category "5" and any other integer maps to "4". A non-numeric
        // payType throws NumberFormatException on the caller's thread before any request is made,
        // and the callback is never notified.
        map.put("category", Integer.parseInt(payType) == 1 ? "5" : "4");

        Log.d("requestRealOrder", LBAppliction.getCurrentUser().userId + "requestRealOrder: " + md5Param);


        map.put("customeryc_money", "0");
        map.put("paypwd", "");


        RetrofitClient.getInstance().createApp(ApiService.class)
                .confirmOrder2(map)
                .compose(RxTransformers.<OrderPayInfoBeen>applySchedulers())
                .subscribe(new Subscriber<OrderPayInfoBeen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderPayInfoBeen orderPayInfoBeen) {
                        callback.setItem(orderPayInfoBeen);
                    }
                });

    }







}
