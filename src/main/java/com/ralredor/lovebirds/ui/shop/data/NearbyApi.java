/*
 * Loads social data for the nearby-users screen: the chat message list, an integer result from
 * accostOneKey, and a page of recommended users. Each method builds an HttpRequest carrying the
 * current user's access token and calls ApiService through RetrofitClient.create2. Success is
 * reported through setItem or setItems and failure through setText with the exception message.
 * getNearbyUsers also reshapes each result, so the setter receives the inner user info objects
 * enriched with label and server info instead of the response wrappers.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.CommunicateBean;
import com.ralredor.lovebirds.protocol.bean.NearByUsersInfo;
import com.ralredor.lovebirds.protocol.bean.PageContentVo;
import com.ralredor.lovebirds.protocol.bean.PageInfo;
import com.ralredor.lovebirds.sdk.NearbyUserInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NearbyApi {

    /**
     * Uses a raw HttpRequest with no data set, so the token is the only field filled. The returned
     * list goes to setItems unchanged.
     */
    public void getCommunicateList(final ItemDataSetter communicateBeanListData) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        RetrofitClient.getInstance().create2(ApiService.class).getChatMessages(httpRequest)
                .compose(RxTransformers.<List<CommunicateBean>>applySchedulers())
                .subscribe(new Subscriber<List<CommunicateBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        communicateBeanListData.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(List<CommunicateBean> communicateBeen) {
                        onSuccess(communicateBeen);
                    }

                    void onSuccess(List<CommunicateBean> communicateBeen) {
                        communicateBeanListData.setItems(communicateBeen);
                    }
                });

    }

    /**
     * Sends requestBean as the string payload to accostOneKey and delivers the Integer result
     * through setItem without conversion.
     */
    public void queryUnreadCount(String requestBean, final ItemDataSetter integerItemDataSetter) {
        HttpRequest<String> stringHttpRequest = new HttpRequest<String>();
        stringHttpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        stringHttpRequest.setData(requestBean);

        RetrofitClient.getInstance().create2(ApiService.class).accostOneKey(stringHttpRequest)
                .compose(RxTransformers.<Integer>applySchedulers())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        integerItemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(Integer integer) {
                        onSuccess(integer);
                    }

                    void onSuccess(Integer integer) {
                        integerItemDataSetter.setItem(integer);
                    }
                });
    }

    /**
     * Builds a NearByUsersInfo payload carrying the filter and a fresh PageInfo with pageNo and
     * pageSize. The getData() chain only works because setData has just stored that object, so
     * these steps must keep their order.
     */
    public void getNearbyUsers(int filter, int pageNo, int pageSize, final ItemDataSetter itemDataSetter) {
        HttpRequest<NearByUsersInfo> nearByUsersInfoHttpRequest = new HttpRequest<>();
        nearByUsersInfoHttpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        nearByUsersInfoHttpRequest.setData(new NearByUsersInfo());
        nearByUsersInfoHttpRequest.getData().setFilter(filter);
        nearByUsersInfoHttpRequest.getData().setPageInfo(new PageInfo());
        nearByUsersInfoHttpRequest.getData().getPageInfo().setPageNo(pageNo);
        nearByUsersInfoHttpRequest.getData().getPageInfo().setPageSize(pageSize);

        RetrofitClient.getInstance().create2(ApiService.class)
                .getRecommendUsers(nearByUsersInfoHttpRequest)
                .compose(RxTransformers.<PageContentVo<NearbyUserInfo>>applySchedulers())
                .subscribe(new Subscriber<PageContentVo<NearbyUserInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        itemDataSetter.setText(e.getMessage());
                    }

                    @Override
                    public void onNext(PageContentVo<NearbyUserInfo> data) {
                        onSuccess(data);
                    }

                    // A null list is passed on as setItems(null) rather than replaced by an empty
                    // list.
                    void onSuccess(PageContentVo<NearbyUserInfo> data) {
                        if (data.getList() == null) {
                            itemDataSetter.setItems(null);
                        } else {
                            // This raw List ends up holding the inner user info objects, not
                            // NearbyUserInfo. Because it was just created, clear() leaves it as it
                            // is.
                            List nearbyUserInfos = new ArrayList<>();
                            nearbyUserInfos.clear();
                            for (NearbyUserInfo nearbyUserInfo : data.getList()) {
                                // Copies the wrapper's label and server info onto its inner user
                                // info before adding it, which mutates the objects from the
                                // response. An entry whose getUserInfo() is null throws here.
                                nearbyUserInfo.getUserInfo().userLabel = nearbyUserInfo.getUserLabel();
                                nearbyUserInfo.getUserInfo().serverInfo = nearbyUserInfo.getServerInfo();
                                nearbyUserInfos.add(nearbyUserInfo.getUserInfo());
                            }
                            itemDataSetter.setItems(nearbyUserInfos);
                        }
                    }
                });
    }
}
