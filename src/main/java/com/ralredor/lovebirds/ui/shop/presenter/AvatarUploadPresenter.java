/*
 * Prepares a picture file and then updates the user's info with it, reporting the outcome to the
 * AccountBindContract.Presenter passed in. showBindResult wraps the file work in an Observable and
 * hands the resulting path to UserInfoUpdateModel.updateUserInfo together with the given UserInfo.
 * A successful update calls view.loadBinding, and a failed update passes its message to
 * view.sendCode.
 */
package com.ralredor.lovebirds.ui.shop.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralredor.lovebirds.base.click.ItemDataSetter;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.ui.shop.order.AccountBindContract;
import com.ralredor.lovebirds.ui.shop.data.UserInfoUpdateModel;
import com.ralredor.lovebirds.util.RxTransformers;

import java.util.List;
import java.util.UUID;

import net.bither.util.NativeUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class AvatarUploadPresenter implements AccountBindContract.View2 {

    private AccountBindContract.Presenter view;

    private UserInfoUpdateModel model;

    public AvatarUploadPresenter(AccountBindContract.Presenter view) {

        this.view = view;
        this.view.setPresenter(this);
        model = new UserInfoUpdateModel();
    }


    /**
     * A .jpg or .png picture is first compressed into the crop directory under a random name,
     * then the resulting path is handed to the model together with the user info.
     */
    @Override
    public void showBindResult(final String path, final UserInfo info) {

        // just(1) only starts the chain, and the emitted integer is ignored. The map step does the
        // file work, so any exception it throws goes to onError instead of to the caller.
        Observable
                .just(1)
                .map(new Func1<Integer, String>() {
                    @Override
                    public String call(Integer integer) {

                        String picturePath = null;
                        // The extension check is case-sensitive. A file named photo.JPG or
                        // photo.jpeg skips this branch and is uploaded from its original path.
                        if (path.endsWith(".jpg") || path.endsWith(".png")) {
                            // The new name always ends in .jpg, even for a .png input. A fresh
                            // UUID on each call keeps repeated uploads from reusing a file name in
                            // the crop directory.
                            String fileName = UUID.randomUUID().toString() + ".jpg";

                            String cropDirPath = StoragePaths.getCropImageDir();
                            // BitmapFactory.decodeFile returns null when the file cannot be
                            // decoded, and that value is passed on as is.
                            Bitmap bmp = BitmapFactory.decodeFile(path);
                            NativeUtil.a(bmp, cropDirPath, fileName);
                            // The path is built by plain concatenation, so cropDirPath has to end
                            // with a separator. For example, "/x/crop/" and "abc.jpg" give
                            // "/x/crop/abc.jpg".
                            picturePath = cropDirPath + fileName;
                        } else {
                            picturePath = path;
                        }

                        return picturePath;
                    }
                })
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure in the file step ends here. updateUserInfo is not called, and the
                    // view gets no callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        uploadAvatar(s);
                    }

                    private void uploadAvatar(String picturePath) {

                        // info is the final parameter captured from showBindResult, so the model
                        // receives the same UserInfo object the caller passed.
                        model.updateUserInfo(picturePath,
                                info,
                                new ItemDataSetter() {
                                    @Override
                                    public void setItem(Object bean) {

                                        view.loadBinding();
                                    }

                                    @Override
                                    public void setText(String item) {
                                        view.sendCode(item);
                                    }

                                    @Override
                                    public void setItems(List list) {

                                    }
                                });
                    }
                });
    }
}
