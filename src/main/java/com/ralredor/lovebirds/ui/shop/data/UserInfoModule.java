/*
 * Updates the current user's profile, uploading a new portrait image first when the given path is
 * a local .png or .jpg file. The portrait URL, whether uploaded or passed through, is stored in
 * pendingPortraitUrl and then written into the UserInfo sent by submitUserInfo. On success the
 * profile is saved to preferences and the callback receives setItem(null); failures go to setText
 * with the exception message.
 */
package com.ralredor.lovebirds.ui.shop.data;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.protocol.HttpRequest;
import com.ralredor.lovebirds.protocol.bean.ChangeInfo;
import com.ralredor.lovebirds.protocol.bean.UserEditableInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.api.ApiService;
import com.ralredor.lovebirds.service.api.RetrofitClient;
import com.ralredor.lovebirds.service.api.UploadManager;
import com.ralredor.lovebirds.service.cache.UserManager;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.RxTransformers;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserInfoModule {
    /**
     * Shared between the two paths of updatePortraitAndInfo; it holds the last URL chosen, so
     * concurrent updates on one instance overwrite each other's value.
     */
    String pendingPortraitUrl = "";

    public void updatePortraitAndInfo(final String portraitUrl, final UserInfo info, final ItemDataSetter<String> callback) {
        // local .png/.jpg images are uploaded first; anything else is used as the portrait URL directly
        if (!portraitUrl.endsWith(".png") && !portraitUrl.endsWith(".jpg")) {
            this.pendingPortraitUrl = portraitUrl;
            submitUserInfo(info, this.pendingPortraitUrl, callback);
        } else {
            Observable.just(portraitUrl).flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String imgUrl) {
                    return uploadImage(imgUrl);
                }

                public Observable<String> uploadImage(String imgUrl) {
                    // The upload runs inside flatMap before compose, so it takes place where the
                    // shared schedulers subscribe the stream.
                    return UploadManager.getInstance().uploadFile(imgUrl, 1, LBAppliction.getCurrentUser().accessToken);
                }
            }).compose(RxTransformers.applySchedulers()).subscribe(new Action1<String>() {
                @Override // rx.functions.Action1
                public void call(String s) {
                    onPortraitUploaded(s);
                }

                public void onPortraitUploaded(String portrait) {
                    // An empty upload result is ignored: no submit happens and the callback is
                    // never called.
                    if (!TextUtils.isEmpty(portrait)) {
                        UserInfoModule.this.pendingPortraitUrl = portrait;
                        Log.d("ChangeUserInfoModule", "call: " + UserInfoModule.this.pendingPortraitUrl);
                        UserInfoModule.this.submitUserInfo(info, UserInfoModule.this.pendingPortraitUrl, callback);
                    }
                }
            }, new Action1<Throwable>() {
                @Override // rx.functions.Action1
                public void call(Throwable e) {
                    callback.setText(e.getMessage());
                }
            });
        }
    }

    public void submitUserInfo(final UserInfo info, String imgUrl, final ItemDataSetter<String> callback) {
        // Overwrites the caller's portraitUrl before conversion so that toChangeInfo copies the
        // new value.
        info.portraitUrl = imgUrl;
        HttpRequest<UserEditableInfo> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);
        request.setData(new UserEditableInfo());
        request.getData().setUserInfo(toChangeInfo(info));
        request.getData().setUserLabel(info.userLabel);
        // personalityId is cleared after copying and before the JSON is built, so the server never
        // receives it and the message id does not depend on it.
        request.getData().getUserInfo().personalityId = null;
        // The message id is derived from the serialised request before setMsgId, so the id is not
        // part of its own input.
        String msgid = Logger.createMsgId(new Gson().toJson(request));
        request.setMsgId(msgid);
        RetrofitClient.getInstance().createProxied(ApiService.class).updateMyInfo(request).compose(RxTransformers.applySchedulers()).subscribe(new Subscriber<Object>() {
            @Override // rx.Observer
            public void onCompleted() {
            }

            @Override // rx.Observer
            public void onError(Throwable e) {
                callback.setText(e.getMessage());
            }

            @Override // rx.Observer
            public void onNext(Object resp) {
                // Preferences are reloaded before the edited info is saved, and setItem(null) then
                // signals success with no payload.
                UserManager.getInstance().loadUserInfoFromPrefs();
                UserManager.getInstance().saveUserInfoToPrefs(info);
                callback.setItem(null);
            }
        });
    }

    private ChangeInfo toChangeInfo(UserInfo info) {
        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.portraitUrl = info.portraitUrl;
        changeInfo.nickName = info.nickName;
        changeInfo.gender = info.gender;
        changeInfo.signature = info.signature;
        changeInfo.birthday = info.birthday;
        changeInfo.countryId = info.countryId;
        changeInfo.provinceId = info.provinceId;
        changeInfo.cityId = info.cityId;
        changeInfo.districtId = info.districtId;
        changeInfo.detailAddr = info.detailAddr;
        changeInfo.personalityId = info.personalityId;
        changeInfo.affectiveId = info.affectiveId;
        return changeInfo;
    }
}
