/*
 * Fetches campaign ranking pages, campaign statistics and one user's profile, and builds a list of
 * notice strings from randomly drawn names. Each network method builds an HttpRequest stamped with
 * the current user's access token, sends it through the proxied Retrofit client, applies the
 * shared RxTransformers schedulers, and reports to the ItemDataSetter: setItems or setItem on
 * success, setText on failure. The only state is the two notice strings, so the methods can be
 * called in any order.
 */
package com.ralredor.lovebirds.ui.shop.data;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.MayCampaignDataBean;
import com.ralredor.lovebirds.protocol.bean.MayCampaignTopBean;
import com.ralredor.lovebirds.protocol.bean.PageInfo;
import com.ralredor.lovebirds.protocol.bean.UserIdLst;
import com.ralredor.lovebirds.sdk.NearbyUserInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.util.RxTransformers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;

public class CampaignModule {
    /**
     * Every announcement list starts with this string; its prefix is wrapped in an HTML font tag,
     * which only shows as colour where the text is rendered as HTML.
     */
    private String warningMessage = "<font color ='#e4a626'>【公告】</font>一旦发现恶意刷单行为，立即撤销排名资格";
    private String noticePrefix = "<font color ='#e4a626'>【公告】</font>";

    /**
     * Requests page pageNum of the ranking at a fixed size of 10; the page number is sent
     * unchanged, so whether counting starts at 0 or 1 is not decided here.
     */
    public void loadCampaignPage(int pageNum, ItemDataSetter callback) {
        HttpRequest<PageInfo> request = new HttpRequest<>();
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageNo(pageNum);
        pageInfo.setPageSize(10);
        request.setData(pageInfo);
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        // Only the list inside the response reaches the callback. onCompleted does nothing, so a
        // stream that completes without onNext leaves the callback unanswered.
        RetrofitClient.getInstance().createProxied(ApiService.class).getCallRanking(request).compose(RxTransformers.applySchedulers()).subscribe(new Observer<MayCampaignDataBean>() {
            @Override // rx.Observer
            public void onNext(MayCampaignDataBean mayCampaignDataBean) {
                onDataLoaded(mayCampaignDataBean);
            }

            @Override // rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Observer
            public void onError(Throwable throwable) {
                callback.setText(throwable.getMessage());
            }

            public void onDataLoaded(MayCampaignDataBean mayCampaignDataBean) {
                callback.setItems(mayCampaignDataBean.getList());
            }
        });
    }

    /**
     * Same request and callback handling as loadCampaignPage, page size 10 included; keep the two
     * in step when changing either.
     */
    public void loadCampaignPageAgain(int pageNUm, ItemDataSetter callback) {
        HttpRequest<PageInfo> request = new HttpRequest<>();
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPageNo(pageNUm);
        pageInfo.setPageSize(10);
        request.setData(pageInfo);
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        RetrofitClient.getInstance().createProxied(ApiService.class).getCallRanking(request).compose(RxTransformers.applySchedulers()).subscribe(new Observer<MayCampaignDataBean>() {
            @Override // rx.Observer
            public void onNext(MayCampaignDataBean mayCampaignDataBean) {
                onDataLoaded(mayCampaignDataBean);
            }

            @Override // rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Observer
            public void onError(Throwable throwable) {
                callback.setText(throwable.getMessage());
            }

            public void onDataLoaded(MayCampaignDataBean mayCampaignDataBean) {
                callback.setItems(mayCampaignDataBean.getList());
            }
        });
    }

    public void loadCampaignTop(final ItemDataSetter<MayCampaignTopBean> callback) {
        HttpRequest<String> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        // The statistics call carries only the token, so an empty string stands in as the data
        // payload.
        request.setData("");
        RetrofitClient.getInstance().createProxied(ApiService.class).getCallStatistic(request).compose(RxTransformers.applySchedulers()).subscribe(new Observer<MayCampaignTopBean>() {
            @Override // rx.Observer
            public void onNext(MayCampaignTopBean mayCampaignTopBean) {
                onTopLoaded(mayCampaignTopBean);
            }

            @Override // rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Observer
            public void onError(Throwable e) {
                callback.setText(e.getMessage());
            }

            public void onTopLoaded(MayCampaignTopBean mayCampaignTopBean) {
                callback.setItem(mayCampaignTopBean);
            }
        });
    }

    public void loadUserById(long id, long sex, final ItemDataSetter<UserInfo> callback) {
        HttpRequest<ArrayList<UserIdLst>> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        UserIdLst useridlst = new UserIdLst();
        useridlst.setUserId(id);
        useridlst.setLastGotTime(0L);
        // The list is created and then filled through getData, so the request carries exactly one
        // UserIdLst.
        request.setData(new ArrayList());
        request.getData().add(useridlst);
        // The response list is flattened into single items and each is converted, so the
        // subscriber gets one onNext per returned user; if several come back, setItem runs once
        // per user.
        RetrofitClient.getInstance().createProxied(ApiService.class).getUsers(request).compose(RxTransformers.<ArrayList<NearbyUserInfo>>applySchedulers()).flatMap(new Func1<ArrayList<NearbyUserInfo>, Observable<NearbyUserInfo>>() {
            @Override
            public Observable<NearbyUserInfo> call(ArrayList<NearbyUserInfo> d) {
                return toUsers(d);
            }

            public Observable<NearbyUserInfo> toUsers(ArrayList<NearbyUserInfo> d) {
                // An empty result must be reported here: Observable.from on an empty list emits
                // nothing and onCompleted is a no-op, so no later step would tell the callback.
                if (d.size() == 0) {
                    callback.setText("未找到该用户！");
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
                // Copies serverInfo and userLabel onto the embedded UserInfo, changing the object
                // held by the response, so the callback receives them with the profile.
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
                // Every failure, network or conversion, shows the same not-found text instead of
                // the exception message, unlike the other loaders here.
                callback.setText("未找到该用户!");
            }

            public void onUserLoaded(UserInfo userInfo) {
                if (userInfo != null) {
                    callback.setItem(userInfo);
                } else {
                    callback.setText("未找到该用户!");
                }
            }
        });
    }

    /**
     * Draws five distinct names and builds six strings: the warning first, then one notice per
     * name in a fixed pattern, so only the names change between calls.
     */
    public void buildRankingAnnouncements(String[] dataSource, ItemDataSetter<String> callback) {
        List<String> officialInformation = new ArrayList<>();
        List<String> AnnouncementsName = new ArrayList<>();
        Random random = new Random();
        // pick five distinct random names
        while (AnnouncementsName.size() < 5) {
            // Only indices 0 to 170 are drawn, so dataSource needs at least 171 entries or this
            // throws ArrayIndexOutOfBoundsException; those entries must also hold five distinct
            // values or the loop never ends.
            int random_num = random.nextInt(171);
            String randomStr = dataSource[random_num];
            // contains compares with equals, so duplicate strings in dataSource count once and a
            // repeated draw simply loops again.
            if (!AnnouncementsName.contains(randomStr)) {
                AnnouncementsName.add(randomStr);
            }
        }
        if (AnnouncementsName.size() != 5) {
            callback.setItems(officialInformation);
            return;
        }
        // Entry 0 is the warning; entries 1 to 5 use names 0 to 4, and name 2 gets the prefix with
        // no suffix text.
        officialInformation.add(this.warningMessage);
        officialInformation.add(this.noticePrefix + AnnouncementsName.get(0) + " 进入榜单前100名");
        officialInformation.add(this.noticePrefix + AnnouncementsName.get(1) + " 进入榜单前50名");
        officialInformation.add(this.noticePrefix + AnnouncementsName.get(2));
        officialInformation.add(this.noticePrefix + AnnouncementsName.get(3) + " 完成一个首次通话，成功加入活动");
        officialInformation.add(this.noticePrefix + AnnouncementsName.get(4) + " 通过天使认证，获取参与活动资格");
        callback.setItems(officialInformation);
    }
}
