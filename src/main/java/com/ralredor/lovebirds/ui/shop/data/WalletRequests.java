/*
 * Groups the wallet calls: sending a verification code, reading the balance, reading the withdraw
 * rule, submitting a recharge and listing recharge accounts. Each builds a request, runs it
 * through RxTransformers.applySchedulers and reports to the caller's ItemDataSetter, giving
 * results to setItem or setItems and failures to setText. All but the account listing first check
 * Logger.isNetworkAvailable and return early with a fixed network message. Every call except the
 * verification code is sent as an HttpRequest carrying the current user's access token.
 */
package com.ralredor.lovebirds.ui.shop.data;

import android.util.Log;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.MobileCodeReq;
import com.ralredor.lovebirds.protocol.bean.RechargeApply;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.protocol.bean.WithDalsRuleBean;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.RxTransformers;

import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

public class WalletRequests {
    /**
     * Builds the same bare MobileCodeReq as RechargeAccountRequests.sendMobileCode and handles
     * replies the same way.
     */
    public void sendVerifyCode(String phoneNum, int type, final ItemDataSetter setter) {
        if (!Logger.isNetworkAvailable(LBAppliction.appContext)) {
            // Returning before the request means no subscriber is created, so the setter gets this
            // text and nothing else.
            setter.setText("网络不可用");
            return;
        }

        MobileCodeReq mobileCodeReq = new MobileCodeReq();
        mobileCodeReq.setMobileNum(phoneNum);
        mobileCodeReq.setType(type);
        // No method here other than this one skips getCurrentUser, so this call does not depend on
        // a current user being set.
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
                        // The constant 4 stands in for the response body, which is dropped.
                        setter.setItem(4);
                    }
                });
    }

    public void getBalance(final ItemDataSetter setter) {
        if (!Logger.isNetworkAvailable(LBAppliction.appContext)) {
            setter.setText("网络不可用");
            return;
        }

        HttpRequest<String> httpRequest = new HttpRequest<>();

        httpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        // Data is explicitly null, so the access token is the only user-specific value in this
        // request.
        httpRequest.setData(null);
        RetrofitClient.getInstance().createProxied(ApiService.class)
                .getBalance(httpRequest)
                .compose(RxTransformers.<UserBalaceInfo>applySchedulers())
                .filter(new Func1<UserBalaceInfo, Boolean>() {
                    @Override
                    public Boolean call(UserBalaceInfo userBalaceInfo) {
                        // A null reply is dropped here, setText receives "" rather than a message,
                        // and onNext is not called.
                        if (userBalaceInfo != null) {
                            return true;
                        } else {
                            setter.setText("");
                            return false;
                        }
                    }
                })
                .subscribe(new Subscriber<UserBalaceInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Network and server errors both reach setText here with the throwable's
                        // message.
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(UserBalaceInfo userBalaceInfo) {
                        showBalance(userBalaceInfo);
                    }

                    // This helper exists only inside this anonymous subscriber and forwards the
                    // balance to setItem.
                    private void showBalance(UserBalaceInfo userBalaceInfo) {
                        setter.setItem(userBalaceInfo);
                    }
                });
    }

    public void getWithdrawRule(final ItemDataSetter setter) {
        if (!Logger.isNetworkAvailable(LBAppliction.appContext)) {
            setter.setText("网络不可用");
            return;
        }

        // The withdraw rule request sends an empty string as data through the create2 client, not
        // the proxied one.
        HttpRequest<String> request = new HttpRequest<>();
        request.setData("");
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        RetrofitClient.getInstance().create2(ApiService.class)
                .getEnabledWithdrawRule(request)
                .compose(RxTransformers.<WithDalsRuleBean>applySchedulers())
                .subscribe(new Subscriber<WithDalsRuleBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(WithDalsRuleBean withDalsRuleBean) {
                        showWithdrawRule(withDalsRuleBean);
                    }

                    private void showWithdrawRule(WithDalsRuleBean withDalsRuleBean) {
                        // The whole WithDalsRuleBean goes to setItem, not just a part of it.
                        setter.setItem(withDalsRuleBean);
                    }
                });
    }

    public void applyRecharge(double money, String mobile, String smsCode, long rechargeAcountId, final ItemDataSetter setter) {
        if (!Logger.isNetworkAvailable(LBAppliction.appContext)) {
            setter.setText("网络不可用");
            return;
        }

        HttpRequest<RechargeApply> request = new HttpRequest<>();

        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        // Amount, mobile, SMS code and recharge account id are all set on one RechargeApply, so
        // money 50.0 with rechargeAcountId 17 sends both values in that single object to
        // submitRecharge.
        request.setData(new RechargeApply());
        request.getData().setMoney(money);
        request.getData().setMobile(mobile);
        request.getData().setCode(smsCode);
        request.getData().setRechargeAcountId(rechargeAcountId);

        RetrofitClient.getInstance().createProxied(ApiService.class)
                .submitRecharge(request)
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
                        // The reply body goes to setItem as is.
                        setter.setItem(o);
                    }
                });
    }

    /**
     * Unlike the other wallet calls, this one skips the network check and sets no data. When
     * offline, the request is still sent and the failure comes back through onError with the
     * throwable's message.
     */
    public void getRechargeAccounts(final ItemDataSetter setter) {
        HttpRequest<String> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        RetrofitClient.getInstance().createProxied(ApiService.class)
                .getRechargeAccounts(request)
                .compose(RxTransformers.<List<RecharAccount>>applySchedulers())
                .subscribe(new Subscriber<List<RecharAccount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(List<RecharAccount> rechargeAccounts) {
                        showRechargeAccounts(rechargeAccounts);
                    }

                    private void showRechargeAccounts(List<RecharAccount> rechargeAccounts) {
                        // The list is passed on as received, so an empty list still reaches
                        // setItems.
                        setter.setItems(rechargeAccounts);
                    }
                });

    }
}
