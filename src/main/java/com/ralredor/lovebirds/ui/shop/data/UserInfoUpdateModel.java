/*
 * Updates the user's profile, uploading the portrait first when needed. Only a URL ending exactly
 * in ".png" or ".jpg" is uploaded through UploadManager, and the URL returned by the upload is
 * then submitted. Any other URL is submitted as it is. submitUserInfo writes the portrait URL into
 * the UserInfo, converts it to a ChangeInfo, stamps a message id and posts the request with
 * updateMyInfo. Only on success does it refresh the stored user info in prefs. The portraitUrl
 * field is shared instance state that both branches overwrite before submitting.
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

public class UserInfoUpdateModel  {
    /**
     * Holds the portrait URL from the most recent update on this instance. It is set just before
     * each call to submitUserInfo.
     */
    String portraitUrl="";

    public void updateUserInfo(String url, final UserInfo info, final ItemDataSetter callback) {


      //本地files
        if (url.endsWith(".png") || url.endsWith(".jpg")) {


            // Wrapping the path in Observable.just and flatMap means uploadFile runs only when the
            // chain is subscribed, under the schedulers applied below.
            Observable.just(url).flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String s) {
                    return UploadManager.getInstance().uploadFile(s, 1, LBAppliction.getCurrentUser().accessToken);
                }
            }).compose(RxTransformers.<String>applySchedulers()).subscribe(new Action1<String>() {
                @Override
                public void call(String url) {

                    // When the upload returns an empty URL, nothing is submitted and neither
                    // setItem nor setText is called, so the caller hears nothing.
                    if (!TextUtils.isEmpty(url)) {
                        portraitUrl = url;
                        Log.d("ChangeUserInfoModule", "call: " + portraitUrl);

                        submitUserInfo(info, portraitUrl, callback);

                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    Log.e("ChangeUserInfoModule", "upload failed", e);
                    // An upload failure is reported as text, and the profile update is not
                    // attempted.
                    callback.setText(e.getMessage());
                }
            });
        } else {//网络图片
            // endsWith is case-sensitive, so a path such as "a.PNG" or "a.jpeg" takes this branch
            // and is submitted without being uploaded.
            portraitUrl = url;
            submitUserInfo(info, portraitUrl, callback);
        }
    }


    /**
     * Mutates the caller's UserInfo: the new portrait URL is stored in it before conversion, so
     * toChangeInfo copies that URL and the same object is later saved to prefs.
     */
    public void submitUserInfo(final UserInfo info, String url, final ItemDataSetter callback) {
        info.portraitUrl = url;

        HttpRequest<UserEditableInfo> request = new HttpRequest<>();
        request.setAccessToken(LBAppliction.getCurrentUser().accessToken);


        request.setData(new UserEditableInfo());
        request.getData().setUserInfo(toChangeInfo(info));
        request.getData().setUserLabel(info.userLabel);
        // Clears personalityId only on the outgoing ChangeInfo. The info object keeps its value,
        // and that value is what gets saved locally.
        request.getData().getUserInfo().personalityId = null;

        // The message id is computed from the JSON of the request as built so far, so it must come
        // after all data fields are set. Later changes to the data would not be reflected in the
        // id.
        request.setMsgId(Logger.createMsgId(new Gson().toJson(request)));

        RetrofitClient.getInstance()
                .createProxied(ApiService.class)
                .updateMyInfo(request)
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
                    public void onNext(Object o) {

                        // Runs only after the server accepts the update. A failure leaves prefs
                        // untouched and reaches the callback as text.
                        UserManager.getInstance().loadUserInfoFromPrefs();
                        UserManager.getInstance().saveUserInfoToPrefs(info);

                        // Success carries no item; setItem(null) only signals completion.
                        callback.setItem(null);

                    }
                });
    }

    /**
     * Copies twelve profile fields from UserInfo into a new ChangeInfo. userLabel is not among
     * them; submitUserInfo sets it separately on the request.
     */
    private ChangeInfo toChangeInfo(UserInfo userInfo) {

        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.portraitUrl = userInfo.portraitUrl;
        changeInfo.nickName = userInfo.nickName;
        changeInfo.gender = userInfo.gender;
        changeInfo.signature = userInfo.signature;
        changeInfo.birthday = userInfo.birthday;
        changeInfo.countryId = userInfo.countryId;

        changeInfo.provinceId = userInfo.provinceId;
        changeInfo.cityId = userInfo.cityId;
        changeInfo.districtId = userInfo.districtId;
        changeInfo.detailAddr = userInfo.detailAddr;

        changeInfo.personalityId = userInfo.personalityId;
        changeInfo.affectiveId = userInfo.affectiveId;

        return changeInfo;
    }

}
