/*
 * A profile form fragment that prefills the avatar, age and nickname from the shared current user
 * and writes every edit straight back into that object. A header tap opens a SelectDialog. Its
 * camera choice (code 4) or gallery choice (code 3) returns an image path, which goes to
 * ImageFactoryActivity under code 5. A code 5 result of type 11 becomes the new avatar. Commit
 * checks the nickname, age text and avatar, then sends the user and waits for an event with id
 * 8192, which onEvent handles.
 */
package com.ralredor.lovebirds.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.image.ImageSelectActivity;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.ui.userinfo.ImageFactoryActivity;
import com.ralredor.lovebirds.ui.userinfo.SelectDialog;
import com.ralredor.lovebirds.ui.userinfo.UserInfoSettingActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.FaceEditText;
import com.ralredor.lovebirds.widget.FaceTextView;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.io.File;

/**
 * The fragment acts as the SelectDialog's item listener, which is why it passes itself at
 * construction.
 */
public class FillUserInfoFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.header_iv)
    ImageView mHeaderIv;
    @Bind(R.id.nickname_et)
    FaceEditText mNicknameEt;

    @Bind(R.id.age_tv)
    FaceTextView mAgeTv;

    /**
     * This starts as the user's current portrait, so an existing avatar passes the commit check
     * without a new pick.
     */
    private String headerUrl;
    private String[] photoOptions;
    private SelectDialog photoDialog;

    /**
     * onActivityResult switches on these codes together with the literal 1 used for birthday, so
     * all four codes must stay distinct.
     */
    private final int cropRequestCode = 5;
    private final int selectRequestCode = 3;
    private final int cameraRequestCode = 4;

    public FillUserInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same id as checked in onEvent.
        registerEvents(8192L);

        rootView = inflater.inflate(R.layout.fragment_fill_user_info, container,false);

        ButterKnife.bind(this, rootView);

        // onItemClick treats position 0 as camera and position 1 as gallery, so this array's order
        // must match.
        photoOptions = getResources().getStringArray(R.array.userinfo_photo_array);

        headerUrl = LBAppliction.getCurrentUser().portraitUrl;
        ImageManager.getInstance().loadAvatarTransformed(LBAppliction.getCurrentUser().gender, LBAppliction.getCurrentUser().portraitUrl, mHeaderIv);

        mAgeTv.setText(TimeUtil.getAgeFromBirthday(LBAppliction.getCurrentUser().birthday));

        // An empty stored nickname leaves the field as the layout sets it.
        if(!StringUtils.isEmpty(LBAppliction.getCurrentUser().nickName)){
            mNicknameEt.setText(LBAppliction.getCurrentUser().nickName);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(EventMessage msg) {
        // Type 0 means success, so it toasts and finishes the host activity. Any other type shows
        // a failure toast and keeps the form open for a retry.
        if(msg.getId() == 8192L){
            if(msg.getType() == 0){
                ToastUtils.show(getActivity(), "用户资料更新成功");
                getActivity().finish();
            }else{
                ToastUtils.show(getActivity(), "用户资料更新失败");
            }
        }
    }

    @OnClick({R.id.header_iv, R.id.age_tv, R.id.commit_userinfo_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_iv: {
                // The dialog is built once and reused for later taps.
                if (photoDialog == null) {
                    photoDialog = new SelectDialog(getActivity(), getString(R.string.userinfo_select_icon), photoOptions, this, 0, "0");
                }
                photoDialog.show();
            }
                break;
            case R.id.age_tv: {
                Intent intent = new Intent(getActivity(), UserInfoSettingActivity.class);
                // Type 14 and the current birthday are sent out, and the new value returns under
                // request code 1.
                intent.putExtra("setting_type", 14);
                intent.putExtra("setting_msg", LBAppliction.getCurrentUser().birthday);
                startActivityForResult(intent, 1);
            }
                break;
            case R.id.commit_userinfo_bt: {
                String nickName = mNicknameEt.getText().toString().trim();
                // The nickname must be 1 to 6 characters after trimming. For example, "  Lily  "
                // trims to 4 and passes, while a 7-character name fails.
                if(nickName.length() == 0 || nickName.length()>6){
                    mNicknameEt.requestFocus();
                    mNicknameEt.setError(getString(R.string.user_name_warning));
                }else{
                    // The nickname is stored before the age and avatar checks, so it stays in the
                    // user object even if a later check stops the commit.
                    LBAppliction.getCurrentUser().nickName = nickName;
                    if(StringUtils.isEmpty(mAgeTv.getText().toString())){
                        mAgeTv.requestFocus();
                        mAgeTv.setError("请输入正确年龄");
                        return;
                    }
                    // An empty avatar only shows a toast, and nothing is sent.
                    if(StringUtils.isEmpty(headerUrl)){
                        ToastUtils.showWithContext("头像不能为空", getContext());
                    }else{
                        // Sends the whole application state, and the outcome arrives in
                        // onEvent.
                        ClientUtils.getInstance().updateUserInfo(LBAppliction.getCurrentUser());
                        ((BaseActivity)getActivity()).showLoading("");
                    }
                }
            }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        switch (position) {
            case 0:
                // 直接调用相机
                File file = new File(StoragePaths.getMsgImageDir() + "take_icon");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

                startActivityForResult(intent, cameraRequestCode);
                break;
            case 1:
                Intent intent2 = new Intent(getActivity(), ImageSelectActivity.class);
                // Cropping is skipped here because every picked image is later sent to
                // ImageFactoryActivity.
                intent2.putExtra("isCrop", false);

                startActivityForResult(intent2, selectRequestCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1: {
                // If no result or extra comes back the birthday is kept.
                if(data != null && data.hasExtra("setting_result")){
                    long birth = data.getLongExtra("setting_result", 0);
                    LBAppliction.getCurrentUser().birthday = birth;
                    mAgeTv.setText(TimeUtil.getAgeFromBirthday(birth));
                }
            }
                break;
            // Only an OK result with setting_type 11 changes the avatar. An OK result without data
            // or with another type is ignored, and any non-OK result is only logged.
            case cropRequestCode: {
                if(resultCode == Activity.RESULT_OK){

                    if(data != null && (data.getIntExtra("setting_type", 0) == 11)){
                        if(photoDialog != null){
                            photoDialog.dismiss();
                        }
                        // The cropped path becomes both headerUrl and the shared user's
                        // portraitUrl, and the next commit sends it.
                        String newNyrl = data.getStringExtra("image_path");
                        headerUrl = newNyrl;
                        LBAppliction.getCurrentUser().portraitUrl = headerUrl;
                        ImageManager.getInstance().loadAvatar(LBAppliction.getCurrentUser().gender, LBAppliction.getCurrentUser().portraitUrl, mHeaderIv);
                    }
                }else{
                    Logger.error("TAKE_PHOTO_CROP ERR");
                }
            }
                break;
            case selectRequestCode:{
                if(resultCode == Activity.RESULT_OK && data != null){
                    data.getIntExtra("setting_type", 0);

                    if(photoDialog != null){
                        photoDialog.dismiss();
                    }
                    //图片路径
                    String imgUrl = data.getStringExtra("image_path");
                    // Gallery and camera results both end at the crop step under cropRequestCode.
                    Intent intent = new Intent(getActivity(), ImageFactoryActivity.class);
                    intent.putExtra("image_path", imgUrl);

                    startActivityForResult(intent, cropRequestCode);
                }
            }
                break;
            case cameraRequestCode:{
                // The capture result is not read for a path. The image is found at the file named
                // when the camera was started.
                if(resultCode == Activity.RESULT_OK){
                    Intent intent = new Intent(getActivity(), ImageFactoryActivity.class);
                    intent.putExtra("image_path", StoragePaths.getMsgImageDir() + "take_icon");

                    startActivityForResult(intent, cropRequestCode);
                }
            }
                break;
        }
    }
}
