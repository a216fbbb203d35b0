/*
 * Confirms payment for a shop order and fetches order details through RetrofitClient.createApp,
 * reporting each result to an ItemDataSetter. Success goes to setItem and failure goes to setText
 * with the exception message. payOrder sends a flat string map instead of an HttpRequest wrapper.
 * In both methods identifiers pass through UrlSigner before they are sent.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.bean.MineOrderDetialInfoBean;
import com.ralredor.lovebirds.protocol.bean.OrderPayInfoBeen;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.UrlSigner;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class OrderPayApi {

    /**
     * Builds the confirmOrder2 map from a UrlSigner signature of the current user id and orderId,
     * with num under da_id and typeSpecsId under remark. Several amount fields are fixed at "0"
     * and paypwd is empty.
     */
    public void payOrder(String orderId, String num, String typeSpecsId, String orderType
            ,  final ItemDataSetter payInfoBeenItemDataSetter) {
        Map<String,String> msg = new HashMap<>();
        msg.put("md5confirmOrder2", UrlSigner.sign(LBAppliction.getCurrentUser().userId+"", orderId));
        msg.put("da_id",num);
        msg.put("remark",typeSpecsId);
        msg.put("guo_money","0");
        msg.put("money_money","0");
        // orderType must parse as an int, or NumberFormatException is thrown before any request is
        // made. A value of 1 maps to category "5" and any other number to "4"; for example, "2"
        // gives "4".
        msg.put("category",(Integer.parseInt(orderType)==1?"5":"4"));
        msg.put("customeryc_money","0");
        msg.put("paypwd","");

        RetrofitClient.getInstance()
                .createApp(ApiService.class)
                .confirmOrder2(msg)
                .compose(RxTransformers.<OrderPayInfoBeen>applySchedulers())
                .subscribe(new Subscriber<OrderPayInfoBeen>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        payInfoBeenItemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderPayInfoBeen orderPayInfoBeen) {
                        onSuccess(orderPayInfoBeen);
                    }

                    void onSuccess(OrderPayInfoBeen orderPayInfoBeen) {
                        payInfoBeenItemDataSetter.setItem(orderPayInfoBeen);
                    }
                });

    }

    /**
     * Only the url-encoded order id is sent; unlike payOrder, no user id or signature goes with
     * it.
     */
    public void getMineOrderDetail(String orderId
            , final ItemDataSetter itemDataSetter) {

        RetrofitClient.getInstance()
                .createApp(ApiService.class)
                .getMineOrderDetial(UrlSigner.urlEncode(orderId))
                .compose(RxTransformers.<MineOrderDetialInfoBean>applySchedulers())
                .subscribe(new Subscriber<MineOrderDetialInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        itemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(MineOrderDetialInfoBean mineOrderDetialInfoBean) {
                        onSuccess(mineOrderDetialInfoBean);
                    }

                    void onSuccess(MineOrderDetialInfoBean mineOrderDetialInfoBean) {
                        itemDataSetter.setItem(mineOrderDetialInfoBean);
                    }
                });


    }

}
