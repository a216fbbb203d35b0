/*
 * Sends two requests through RetrofitClient, each wrapped in an HttpRequest that carries the
 * current user's access token. One posts a server user id and an order id to listenCallBalance.
 * The other posts an empty payload to generateAiOrder. Each passes its single reply to the
 * setter's setItem and any error message to setText.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.CallBalanceBean;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;

import rx.Observer;
import rx.Subscriber;

public class CallBalanceRequests {
    /**
     * The body is a CallBalanceBean holding serverUserId and orderId and is sent through the
     * create2 client. The Integer reply goes to setItem as is, so the setter sees the server's
     * number unchanged.
     */
    public void transferCallBalance(String serverUserId, int orderId, final ItemDataSetter setter) {
        HttpRequest<CallBalanceBean> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        CallBalanceBean balanceBean = new CallBalanceBean();
        balanceBean.serverUserId = serverUserId;
        balanceBean.orderId = orderId;
        request.setData(balanceBean);

        RetrofitClient.getInstance().create2(ApiService.class)
                .listenCallBalance(request)
                .compose(RxTransformers.<Integer>applySchedulers())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(Integer transferResult) {
                        setter.setItem(transferResult);
                    }
                });
    }

    /**
     * The call goes to generateAiOrder through createProxied rather than create2, with an empty
     * string as data. It subscribes with a plain Observer that handles replies the same way, and
     * the String reply reaches setItem unchanged.
     */
    public void getCallBalance(final ItemDataSetter setter) {
        HttpRequest<String> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        request.setData("");
        RetrofitClient.getInstance().createProxied(ApiService.class)
                .generateAiOrder(request)
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(String callBalance) {
                        setter.setItem(callBalance);
                    }
                });
    }
}
