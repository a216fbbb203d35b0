/*
 * Loads the current user's balance and the list of recharge accounts through the proxied Retrofit
 * client, each request carrying the current user's access token. Results pass through the shared
 * schedulers to the ItemDataSetter, with setText reporting failures; the two methods share no
 * state.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;

import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

public class RechargeModule {
    public void loadBalance(final ItemDataSetter<UserBalaceInfo> callback) {
        HttpRequest<String> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        // The balance endpoint takes no payload, so data is explicitly null.
        request.setData(null);
        RetrofitClient.getInstance().createProxied(ApiService.class).getBalance(request).compose(RxTransformers.applySchedulers()).filter(new Func1<UserBalaceInfo, Boolean>() {
            @Override
            public Boolean call(UserBalaceInfo userBalaceInfo) {
                return isValidBalance(userBalaceInfo);
            }

            // A null balance is dropped here instead of reaching onNext, and the callback gets an
            // empty text; because the filter sits after compose, this setText runs where the
            // shared schedulers deliver results.
            public Boolean isValidBalance(UserBalaceInfo userBalaceInfo) {
                if (userBalaceInfo != null) {
                    return true;
                }
                callback.setText("");
                return false;
            }
        }).subscribe(new Subscriber<UserBalaceInfo>() {
            @Override // rx.Subscriber, rx.Observer
            public void onNext(UserBalaceInfo userBalaceInfo) {
                onBalanceLoaded(userBalaceInfo);
            }

            @Override // rx.Subscriber, rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Subscriber, rx.Observer
            public void onError(Throwable throwable) {
                callback.setText(throwable.getMessage());
            }

            public void onBalanceLoaded(UserBalaceInfo userBalaceInfo) {
                callback.setItem(userBalaceInfo);
            }
        });
    }

    public void loadRechargeAccounts(final ItemDataSetter<RecharAccount> callback) {
        HttpRequest<String> request = new HttpRequest<>();
        // Data is never set, so the request goes out with whatever default HttpRequest holds.
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        RetrofitClient.getInstance().createProxied(ApiService.class).getRechargeAccounts(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<List<RecharAccount>>() {
            @Override // rx.Subscriber, rx.Observer
            public void onNext(List<RecharAccount> recharAccounts) {
                onAccountsLoaded(recharAccounts);
            }

            @Override // rx.Subscriber, rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Subscriber, rx.Observer
            public void onError(Throwable throwable) {
                callback.setText(throwable.getMessage());
            }

            public void onAccountsLoaded(List<RecharAccount> recharAccounts) {
                // The whole list goes to setItems, empty or not.
                callback.setItems(recharAccounts);
            }
        });
    }
}
