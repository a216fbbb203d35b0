/*
 * Runs two network calls for the signed-in user and reports each outcome to an ItemDataSetter.
 * Both calls wrap the current user's access token in an HttpRequest, send it through an ApiService
 * proxy from RetrofitClient and apply RxTransformers.applySchedulers. Results reach the caller
 * through setItem and failures through setText. No state is kept between calls.
 * LBAppliction.getCurrentUser() must return a user, because its accessToken is read before any
 * request is built.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.ActionOrderBean;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;

import rx.Subscriber;
import rx.functions.Func1;

public class ActionOrderModel {


    /**
     * Fetches the user's balance through the createProxied proxy. Exactly one callback method
     * fires: setItem with the balance, setText with empty text for a null body, or setText with
     * the error message.
     */
    public void loadBalanceInfo(final ItemDataSetter callback) {


        HttpRequest<String> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        // The request carries no payload; the token is the only value set on it.
        request.setData(null);

        RetrofitClient.getInstance().createProxied(ApiService.class)
                .getBalance(request)
                .compose(RxTransformers.<UserBalaceInfo>applySchedulers())
                .filter(new Func1<UserBalaceInfo, Boolean>() {
                    @Override
                    public Boolean call(UserBalaceInfo userBalaceInfo) {

                        // A null response is dropped here rather than passed on, so setItem never
                        // receives null and the subscriber's onNext is skipped.
                        if (userBalaceInfo != null)
                            return true;

                        callback.setText("");
                        return false;
                    }
                })
                .subscribe(new Subscriber<UserBalaceInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(UserBalaceInfo userBalaceInfo) {
                        callback.setItem(userBalaceInfo);
                    }
                });


    }


    /**
     * Posts an ActionOrderBean holding both ids through the create2 proxy, not createProxied, and
     * hands the returned order id to setItem.
     */
    public void placeActionOrder(int serverUserId, int userId,final ItemDataSetter callback) {


        HttpRequest<ActionOrderBean> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        ActionOrderBean actionOrderBean = new ActionOrderBean();
actionOrderBean.serverUserId=serverUserId;
actionOrderBean.userId=userId;
        request.setData(actionOrderBean);


        RetrofitClient.getInstance().create2(ApiService.class)
                .addServerOrderAction(request)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(Object m) {

                        // The cast expects the response element to be an Integer. Under RxJava 1,
                        // an exception thrown in onNext is routed to onError, so the callback
                        // would then receive that exception's message as text.
                        onOrderPlaced((Integer) m);
                    }

                    public void onOrderPlaced(Integer orderId) {

                        callback.setItem(orderId);

                    }
                });
    }


}
