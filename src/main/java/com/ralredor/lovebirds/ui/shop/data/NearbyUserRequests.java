/*
 * Fetches coupon pages, a single user's profile and the current user's balance, each wrapped in an
 * HttpRequest that carries the current user's access token. Results go to the caller's
 * ItemDataSetter through setItems or setItem, and failures go through setText. Only the user
 * lookup reshapes its reply: it flattens the returned list, copies server info and user label onto
 * each UserInfo, and reports a fixed not-found message for an empty list, a missing entry or any
 * error. The balance call drops a null reply and reports a fixed message in its place.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.CanUseCcpServiceBean;
import com.ralredor.lovebirds.protocol.bean.PageInfo;
import com.ralredor.lovebirds.protocol.bean.UserBalaceInfo;
import com.ralredor.lovebirds.protocol.bean.UserIdLst;
import com.ralredor.lovebirds.sdk.NearbyUserInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class NearbyUserRequests {
    /**
     * Asks the create2 client's getUsableCoupons endpoint for one page, so a page of 3 sends
     * pageNo 3 with pageSize 15. Only the list inside CanUseCcpServiceBean is passed to setItems,
     * and the rest of the reply is dropped.
     */
    public void getGiftCcpServices(int page, final ItemDataSetter setter) {
        HttpRequest<PageInfo> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageNo(page);
        pageInfo.setPageSize(15);
        request.setData(pageInfo);
        RetrofitClient.getInstance().create2(ApiService.class)
                .getUsableCoupons(request)
                .compose(RxTransformers.<CanUseCcpServiceBean>applySchedulers())
                .subscribe(new Subscriber<CanUseCcpServiceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(CanUseCcpServiceBean canUseCcpServiceBean) {
                        setter.setItems(canUseCcpServiceBean.getList());
                    }
                });
    }

    /**
     * Builds and sends the same request as getGiftCcpServices and handles the reply and errors the
     * same way.
     */
    public void loadCcpServices(int page, final ItemDataSetter setter) {
        HttpRequest<PageInfo> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageNo(page);
        pageInfo.setPageSize(15);
        request.setData(pageInfo);
        RetrofitClient.getInstance().create2(ApiService.class)
                .getUsableCoupons(request)
                .compose(RxTransformers.<CanUseCcpServiceBean>applySchedulers())
                .subscribe(new Subscriber<CanUseCcpServiceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(CanUseCcpServiceBean canUseCcpServiceBean) {
                        setter.setItems(canUseCcpServiceBean.getList());
                    }
                });
    }

    /**
     * Sends a one-element list holding a UserIdLst for userId to the proxied client's getUsers
     * endpoint.
     */
    public void getNearbyUser(long userId, long time, final ItemDataSetter setter) {
        HttpRequest<ArrayList<UserIdLst>> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        UserIdLst userIdLst = new UserIdLst();
        userIdLst.setUserId(userId);
        // the time argument is not used; the last fetch time is always sent as 0
        userIdLst.setLastGotTime(0L);
        request.setData(new ArrayList<UserIdLst>());
        request.getData().add(userIdLst);

        RetrofitClient.getInstance().createProxied(ApiService.class)
                .getUsers(request)
                .compose(RxTransformers.<ArrayList<NearbyUserInfo>>applySchedulers())
                .flatMap(new Func1<ArrayList<NearbyUserInfo>, Observable<NearbyUserInfo>>() {
                    @Override
                    public Observable<NearbyUserInfo> call(ArrayList<NearbyUserInfo> nearbyUserInfos) {
                        // Observable.from on an empty list emits nothing, so onNext never runs,
                        // and this check is the only place an empty reply reaches the setter.
                        if (nearbyUserInfos.size() == 0) {
                            setter.setText("未找到该用户！");
                        }
                        // Each entry becomes its own emission, so a reply with two users calls
                        // setItem twice, once per user.
                        return Observable.from(nearbyUserInfos);
                    }
                })
                .map(new Func1<NearbyUserInfo, UserInfo>() {
                    @Override
                    public UserInfo call(NearbyUserInfo nearbyUserInfo) {
                        // Server info and user label sit on the NearbyUserInfo wrapper. Copying
                        // them onto the inner UserInfo lets the setter read them from the UserInfo
                        // alone.
                        if (nearbyUserInfo != null && nearbyUserInfo.getUserInfo() != null) {
                            nearbyUserInfo.getUserInfo().serverInfo = nearbyUserInfo.getServerInfo();
                            nearbyUserInfo.getUserInfo().userLabel = nearbyUserInfo.getUserLabel();
                            return nearbyUserInfo.getUserInfo();
                        }
                        // A null entry, or one without a UserInfo, is reported here and passed on
                        // as null, so onNext's else branch sends the same text once more.
                        setter.setText("未找到该用户!");
                        return null;
                    }
                })
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error's own message is not shown. Any failure, including one thrown
                        // inside flatMap or map, gives the same fixed not-found text.
                        setter.setText("未找到该用户!");
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (userInfo != null) {
                            setter.setItem(userInfo);
                        } else {
                            setter.setText("未找到该用户!");
                        }
                    }
                });
    }

    /**
     * Requests the balance with null data through the proxied client's getBalance endpoint.
     */
    public void getUserBalance(final ItemDataSetter setter) {
        HttpRequest<String> httpRequest = new HttpRequest<>();
        httpRequest.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        httpRequest.setData(null);
        RetrofitClient.getInstance().createProxied(ApiService.class)
                .getBalance(httpRequest)
                .compose(RxTransformers.<UserBalaceInfo>applySchedulers())
                .filter(new Func1<UserBalaceInfo, Boolean>() {
                    @Override
                    public Boolean call(UserBalaceInfo userBalaceInfo) {
                        // The filter consumes a null reply: the fixed no-account message goes to
                        // setText and nothing reaches onNext, so the setter gets only the text.
                        if (userBalaceInfo != null) {
                            return true;
                        }
                        setter.setText("该用户不存在金钱账户");
                        return false;
                    }
                })
                .subscribe(new Subscriber<UserBalaceInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setter.setText(throwable.getMessage());
                    }

                    @Override
                    public void onNext(UserBalaceInfo userBalaceInfo) {
                        setter.setItem(userBalaceInfo);
                    }
                });
    }
}
