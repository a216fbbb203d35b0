/*
 * Fetches the detail of one record from the server by id and reports the outcome through an
 * ItemDataSetter callback. loadRecordDetail builds an HttpRequest with the id and the current
 * user's access token and sends it through ApiService.getRechargeDetail. The returned bean goes to
 * setItem, and a failure's message goes to setText.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.WithDlasRecordDetialBean;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;

import rx.Subscriber;

/**
 * 提现记录的model
 */
public class RecordDetailModel {

    public void loadRecordDetail(int id, final ItemDataSetter callback) {

        HttpRequest<Integer> request = new HttpRequest<>();
        request.setData(id);
        // LBAppliction.getCurrentUser() must return a user here. The token is read when the
        // request is built, so a later change of user does not affect a call already made.
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);

        // applySchedulers is composed before subscribe, so the callbacks below run on whatever
        // schedulers that transformer picks.
        RetrofitClient.getInstance()
                .create2(ApiService.class)
                .getRechargeDetail(request)
                .compose(RxTransformers.<WithDlasRecordDetialBean>applySchedulers())
                .subscribe(new Subscriber<WithDlasRecordDetialBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reaches the caller only as the throwable's message, which can
                        // be null. This model never calls setItems.
                        callback.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(WithDlasRecordDetialBean withDlasRecordBean) {
                        handleDetail(withDlasRecordBean);
                    }

                    private void handleDetail(WithDlasRecordDetialBean detail) {
                        callback.setItem(detail);
                    }
                });
    }


}
