/*
 * Runs four account-related server calls for the current user and reports each outcome through the
 * caller's ItemDataSetter. Every method wraps LBAppliction.getCurrentUser().accessToken in an
 * HttpRequest and sends it through a RetrofitClient proxy. Success goes to setItem and failure
 * goes to setText with the exception message, so one setter carries both outcomes. The balance
 * call uses createProxied while the other three use create2, and the two signed-data calls also
 * stamp a message id computed from the serialized request. No state is kept between calls, but
 * each one dereferences getCurrentUser(), which must be non-null at that moment.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.google.gson.Gson;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.ActionOrderBean;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.RxTransformers;

import rx.Subscriber;
import rx.functions.Func1;

public class ActionApi {

    /**
     * Fetches the balance with no data payload. A null response is caught by the filter and turned
     * into setText(""), so onNext only ever sees a non-null balance.
     */
    public void getUserBalance(final ItemDataSetter userBalaceInfoItemDataSetter) {
        HttpRequest<String> httpRequest = new HttpRequest<>();
        httpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        // Data is left null, so the access token is the only caller-specific field in this
        // request.
        httpRequest.setData(null);

        RetrofitClient.getInstance().createProxied(ApiService.class).getBalance(httpRequest)
                .compose(RxTransformers.<UserBalaceInfo>applySchedulers())
                .filter(new Func1<UserBalaceInfo, Boolean>() {
                    @Override
                    public Boolean call(UserBalaceInfo userBalaceInfo) {
                        return isPresent(userBalaceInfo);
                    }

                    // The predicate has a side effect: besides dropping a null value, it clears
                    // the setter's text so the caller is still told that nothing arrived.
                    Boolean isPresent(UserBalaceInfo userBalaceInfo) {
                        boolean b = userBalaceInfo != null;
                        if (!b) {
                            userBalaceInfoItemDataSetter.setText("");
                        }
                        return b;
                    }
                })
                .subscribe(new Subscriber<UserBalaceInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported as text. onCompleted does nothing, so the setter is
                        // never told that the stream finished.
                        userBalaceInfoItemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(UserBalaceInfo userBalaceInfo) {
                        onSuccess(userBalaceInfo);
                    }

                    void onSuccess(UserBalaceInfo userBalaceInfo) {
                        userBalaceInfoItemDataSetter.setItem(userBalaceInfo);
                    }
                });
    }

    /**
     * Sends the signed string as request data to getVisitorCount and hands back the Integer result
     * as a String through setItem.
     */
    public void submitSignedRequest(String sign, final ItemDataSetter attentnumdataset) {
        HttpRequest<String> httpRequest = new HttpRequest<>();
        httpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        httpRequest.setData(sign);

        // The JSON is built before setMsgId runs, so createMsgId sees the request without an id;
        // moving setMsgId earlier would change its input.
        Gson gson = new Gson();
        String json = gson.toJson(httpRequest);
        httpRequest.setMsgId(Logger.createMsgId(json));

        RetrofitClient.getInstance().create2(ApiService.class).getVisitorCount(httpRequest)
                .compose(RxTransformers.<Integer>applySchedulers())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        attentnumdataset.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(Integer num) {
                        onSuccess(num);
                    }

                    void onSuccess(Integer num) {
                        // The count is delivered as a String rather than an Integer, so a setter
                        // used here must accept text in setItem.
                        attentnumdataset.setItem(num.toString());
                    }
                });
    }

    /**
     * Follows the same flow as submitSignedRequest, message id included, but calls
     * getAttentedCount instead.
     */
    public void submitSignedData(String sign, final ItemDataSetter stringItemDataSetter) {
        HttpRequest<String> httpRequest = new HttpRequest<>();
        httpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        httpRequest.setData(sign);

        Gson gson = new Gson();
        String json = gson.toJson(httpRequest);
        httpRequest.setMsgId(Logger.createMsgId(json));

        RetrofitClient.getInstance().create2(ApiService.class).getAttentedCount(httpRequest)
                .compose(RxTransformers.<Integer>applySchedulers())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stringItemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(Integer num) {
                        onSuccess(num);
                    }

                    void onSuccess(Integer num) {
                        stringItemDataSetter.setItem(num.toString());
                    }
                });
    }


    /**
     * Packs the two ids into an ActionOrderBean and posts it through addServerOrderAction. No
     * message id is set here. The returned Integer goes to setItem as-is, without conversion to a
     * String.
     */
    public void sendOrderAction(int serverUserId, int userId,
                                final ItemDataSetter resultItemDataSetter) {
        HttpRequest<ActionOrderBean> actionOrderBeanHttpRequest = new HttpRequest<>();
        actionOrderBeanHttpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);

        ActionOrderBean actionOrderBean = new ActionOrderBean();
        actionOrderBean.serverUserId = serverUserId;
        actionOrderBean.userId = userId;
        actionOrderBeanHttpRequest.setData(actionOrderBean);

        RetrofitClient.getInstance().create2(ApiService.class)
                .addServerOrderAction(actionOrderBeanHttpRequest)
                .compose(RxTransformers.<Integer>applySchedulers())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        resultItemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(Integer actionid) {
                        onSuccess(actionid);
                    }

                    void onSuccess(Integer actionid) {
                        resultItemDataSetter.setItem(actionid);
                    }
                });
    }
}
