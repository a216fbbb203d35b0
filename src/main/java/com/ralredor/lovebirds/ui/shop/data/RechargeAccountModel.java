/*
 * Fetches the list of recharge accounts for the signed-in user. It sends an HttpRequest with the
 * user's token to getRechargeAccounts through the createProxied proxy, then passes the list to
 * setItems or the error message to setText.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.sdk.RecharAccount;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;

import java.util.List;

import rx.Subscriber;

public class RechargeAccountModel {

    public void loadRechargeAccounts(final ItemDataSetter callback) {
        HttpRequest<String> request = new HttpRequest<>();
        // No data is set on the request; the access token is its only field assigned here.
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);

        RetrofitClient.getInstance().createProxied(ApiService.class)
                .getRechargeAccounts(request)
                .compose(RxTransformers.<List<RecharAccount>>applySchedulers())
                .subscribe(new Subscriber<List<RecharAccount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(List<RecharAccount> recharAccounts) {
                        callback.setItems(recharAccounts);
                    }
                });
    }

}
