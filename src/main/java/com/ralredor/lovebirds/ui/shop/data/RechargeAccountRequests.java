/*
 * Sends a phone verification code and saves a recharge account. Both first check
 * Logger.isNetworkAvailable and, when there is no network, report a fixed message and return
 * before any request is built. Saving picks the update or add endpoint from the account id. Both
 * methods report success through setItem and failure through setText.
 */
package com.ralredor.lovebirds.ui.shop.data;

import android.util.Log;

import com.google.gson.Gson;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.MobileCodeReq;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.RxTransformers;

import rx.Observable;
import rx.Subscriber;

public class RechargeAccountRequests {
    public void sendMobileCode(String mobile, int type, final ItemDataSetter setter) {
        // Returning here means no request or subscriber is created, so the setter receives only
        // this text.
        if (!Logger.isNetworkAvailable(LBAppliction.appContext)) {
            setter.setText("网络不可用");
            return;
        }

        // The code request goes to sendVerificationCode as a bare MobileCodeReq, with no
        // HttpRequest wrapper and no access token.
        MobileCodeReq mobileCodeReq = new MobileCodeReq();
        mobileCodeReq.setMobileNum(mobile);
        mobileCodeReq.setType(type);

        Gson gson = new Gson();
        String json = gson.toJson(mobileCodeReq);

        RetrofitClient.getInstance().create2(ApiService.class)
                .sendVerificationCode(mobileCodeReq)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Each of the three server messages checked here, and every other error,
                        // is passed to the setter as text.
                        if (!"该手机号已被注册".equals(throwable.getMessage())) {
                            if (!"请求超出当日限制，请勿刷号".equals(throwable.getMessage())) {
                                if ("该手机号尚未注册".equals(throwable.getMessage())) {
                                    setter.setText("该手机号尚未注册");
                                } else {
                                    setter.setText(throwable.getMessage());
                                }
                            } else {
                                Log.d("onError", "onError: -------------------------------");
                                setter.setText(throwable.getMessage());
                            }
                        } else {
                            setter.setText(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Success is reported as the constant 4, and the response body is dropped.
                        setter.setItem(4);
                    }
                });
    }

    /**
     * The account object is sent as the request data exactly as given, together with the current
     * user's access token.
     */
    public void saveRechargeAccount(RecharAccount rechargeAccount, final ItemDataSetter setter) {
        if (!Logger.isNetworkAvailable(LBAppliction.appContext)) {
            setter.setText("网络不可用");
            return;
        }

        HttpRequest<RecharAccount> httpRequest = new HttpRequest<>();

        httpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);

        httpRequest.setData(rechargeAccount);
        // The raw Observable type lets either endpoint's observable share the one subscription
        // chain below.
        Observable observable;
        // an account that already has an id is updated, otherwise a new one is added
        if (rechargeAccount.getAccountId() > 0) {
            // For example, an accountId of 17 takes this branch, while an id of 0 or below takes
            // the add branch.
            observable = RetrofitClient.getInstance().createProxied(ApiService.class)
                    .updateRechargeAccount(httpRequest);
        } else {
            observable = RetrofitClient.getInstance().createProxied(ApiService.class)
                    .addRechargeAccount(httpRequest);
        }

        observable.compose(RxTransformers.applySchedulers())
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
                        // Whatever either endpoint returns goes to setItem unchanged.
                        setter.setItem(o);
                    }
                });
    }
}
