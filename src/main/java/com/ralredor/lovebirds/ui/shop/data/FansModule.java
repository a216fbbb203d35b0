/*
 * Loads the current user's fan list page by page, the fan count, and one fan's profile. The list
 * loaders check network availability first and answer setText with an empty string when offline,
 * sending no request. Each request carries an access token, goes through the proxied Retrofit
 * client with the shared schedulers, and reports through the ItemDataSetter: setItems or setItem
 * on success, setText on failure. Calls share no state.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.FansBean;
import com.ralredor.lovebirds.protocol.bean.FansCountBean;
import com.ralredor.lovebirds.protocol.bean.FansListBean;
import com.ralredor.lovebirds.protocol.bean.FansRequestBean;
import com.ralredor.lovebirds.protocol.bean.PageInfo;
import com.ralredor.lovebirds.protocol.bean.UserIdLst;
import com.ralredor.lovebirds.sdk.NearbyUserInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.RxTransformers;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;

public class FansModule {
    public void loadFansList(int pageNum, ItemDataSetter<FansBean> callback) {
        // This check runs before the token is read, so when offline the callback gets an empty
        // text and getCurrentUser is never consulted.
        if (!Logger.isNetworkAvailable(LBAppliction.appContext)) {
            callback.setText("");
            return;
        }
        FansRequestBean fansBeans = new FansRequestBean();
        HttpRequest<FansRequestBean> request = new HttpRequest<>();
        PageInfo pageInfo = new PageInfo();
        // Fixed page size of 10; the caller supplies only the page number.
        pageInfo.setPageSize(10);
        pageInfo.setPageNo(pageNum);
        fansBeans.setPageInfo(pageInfo);
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        request.setData(fansBeans);
        // Only the list inside FansListBean is passed on; with an empty list setItems still runs,
        // so the caller sees an empty page rather than an error.
        RetrofitClient.getInstance().createProxied(ApiService.class).getUserFans(request).compose(RxTransformers.applySchedulers()).subscribe(new Observer<FansListBean>() {
            @Override // rx.Observer
            public void onNext(FansListBean fansListBean) {
                onFansLoaded(fansListBean);
            }

            @Override // rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Observer
            public void onError(Throwable throwable) {
                callback.setText(throwable.getMessage());
            }

            public void onFansLoaded(FansListBean bean) {
                callback.setItems(bean.getList());
            }
        });
    }

    /**
     * Unlike the other loaders, the token comes from the caller instead of the current user, so
     * counts can be requested with any token the caller holds.
     */
    public void loadFansCount(String accessToken, final ItemDataSetter<FansCountBean> callback) {
        HttpRequest<String> request = new HttpRequest<>();
        request.setAccessToken(accessToken);
        request.setData("");
        RetrofitClient.getInstance().createProxied(ApiService.class).getFansCount(request).compose(RxTransformers.applySchedulers()).subscribe(new Observer<FansCountBean>() {
            @Override // rx.Observer
            public void onNext(FansCountBean fansCountBean) {
                onCountLoaded(fansCountBean);
            }

            @Override // rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Observer
            public void onError(Throwable e) {
                callback.setText(e.getMessage());
            }

            public void onCountLoaded(FansCountBean bean) {
                callback.setItem(bean);
            }
        });
    }

    /**
     * Builds the same request as loadFansList, in a different order, with the same offline and
     * callback handling; changes to one should go to both.
     */
    public void loadFansPage(int pageNum, ItemDataSetter<FansBean> callback) {
        if (!Logger.isNetworkAvailable(LBAppliction.appContext)) {
            callback.setText("");
            return;
        }
        FansRequestBean fansBeans = new FansRequestBean();
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageSize(10);
        pageInfo.setPageNo(pageNum);
        fansBeans.setPageInfo(pageInfo);
        HttpRequest<FansRequestBean> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        request.setData(fansBeans);
        RetrofitClient.getInstance().createProxied(ApiService.class).getUserFans(request).compose(RxTransformers.applySchedulers()).subscribe(new Observer<FansListBean>() {
            @Override // rx.Observer
            public void onNext(FansListBean fansListBean) {
                onFansLoaded(fansListBean);
            }

            @Override // rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Observer
            public void onError(Throwable throwable) {
                callback.setText(throwable.getMessage());
            }

            public void onFansLoaded(FansListBean bean) {
                callback.setItems(bean.getList());
            }
        });
    }

    /**
     * Same lookup flow as CampaignModule.loadUserById: one-element id list, flatten, convert, one
     * setItem per returned user. Every failure here is reported as an empty text.
     */
    public void loadFanUserById(long id, long sex, final ItemDataSetter<UserInfo> callback) {
        HttpRequest<ArrayList<UserIdLst>> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        UserIdLst useridlst = new UserIdLst();
        useridlst.setUserId(id);
        useridlst.setLastGotTime(0L);
        request.setData(new ArrayList());
        request.getData().add(useridlst);
        RetrofitClient.getInstance().createProxied(ApiService.class).getUsers(request).compose(RxTransformers.<ArrayList<NearbyUserInfo>>applySchedulers()).flatMap(new Func1<ArrayList<NearbyUserInfo>, Observable<NearbyUserInfo>>() {
            @Override
            public Observable<NearbyUserInfo> call(ArrayList<NearbyUserInfo> d) {
                return toUsers(d);
            }

            public Observable<NearbyUserInfo> toUsers(ArrayList<NearbyUserInfo> d) {
                // Observable.from on an empty list emits nothing and onCompleted is empty, so this
                // blank text is the caller's only sign that no user was found.
                if (d.size() == 0) {
                    callback.setText("");
                }
                return Observable.from(d);
            }
        }).map(new Func1<NearbyUserInfo, UserInfo>() {
            @Override
            public UserInfo call(NearbyUserInfo nearbyInfo) {
                return toUserInfo(nearbyInfo);
            }

            public UserInfo toUserInfo(NearbyUserInfo nearbyInfo) {
                if (nearbyInfo == null || nearbyInfo.getUserInfo() == null) {
                    // onUserLoaded reports the missing user.
                    return null;
                }
                // Copies server info and label onto the embedded UserInfo object in place, so the
                // callback's object carries them.
                nearbyInfo.getUserInfo().serverInfo = nearbyInfo.getServerInfo();
                nearbyInfo.getUserInfo().userLabel = nearbyInfo.getUserLabel();
                return nearbyInfo.getUserInfo();
            }
        }).subscribe(new Subscriber<UserInfo>() {
            @Override // rx.Subscriber, rx.Observer
            public void onNext(UserInfo userInfo) {
                onUserLoaded(userInfo);
            }

            @Override // rx.Subscriber, rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Subscriber, rx.Observer
            public void onError(Throwable e) {
                // Errors, empty results and null conversions all end in setText with an empty
                // string, so the caller cannot tell them apart.
                callback.setText("");
            }

            public void onUserLoaded(UserInfo userInfo) {
                if (userInfo != null) {
                    callback.setItem(userInfo);
                } else {
                    callback.setText("");
                }
            }
        });
    }
}
