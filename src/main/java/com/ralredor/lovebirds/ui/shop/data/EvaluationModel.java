/*
 * Submits a rating and review text for a service order. It fills an EvaluateInfo inside the user's
 * token-bearing HttpRequest and posts it with addEvaluate through the createProxied proxy. The
 * outcome reaches the ItemDataSetter: the raw response through setItem, or the error message
 * through setText.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.EvaluateInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;

import rx.Subscriber;

public class EvaluationModel {


    /**
     * The rating is passed through as the evaluate level with no range check, so any int reaches
     * the server.
     */
    public void submitEvaluation(long servOrderId,long serverUserId,int rating,String  content, final ItemDataSetter callback) {

        HttpRequest<EvaluateInfo> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);


        // The data object must be set before the getData() calls below, which fill its fields in
        // place.
        request.setData(new EvaluateInfo());

        request.getData().setOrderId(servOrderId);
        request.getData().setServerUserId(serverUserId);
        request.getData().setEvaluateLevel(rating);
        request.getData().setContent(content);


        RetrofitClient.getInstance()
                .createProxied(ApiService.class)
                .addEvaluate(request)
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
                    public void onNext(Object s) {
                        callback.setItem(s);
                    }
                });

    }


}
