/*
 * Shows a user's profile as a header (birthday text, ID, nickname, and a badge styled by gender)
 * over a UserInfoFragment that holds the rest. onCreate binds the views, takes the user from the
 * intent extras or, failing that, from saved state, then calls initContent. initContent fills the
 * header, passes the user to the fragment under "user_info", and adds the fragment with this
 * activity as its UserInfoCallback. onUserInfo redraws the header from any UserInfo it receives.
 * The edit menu item opens ChangeUserInfoActivity for a result.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.GalleryPhotoInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.callback.UserInfoCallback;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.util.ArrayList;

/**
 * 此活动显示用户的详细信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoCallback {
    /**
     * Null until onCreate. It is kept under the "user_info" key, the same key used by the intent
     * extra, the saved state and the fragment arguments.
     */
    private UserInfo userInfo = null;
    private UserInfo currentUser;
    private FragmentManager fragmentManager;
    private UserInfoFragment infoFragment;
    private ArrayList<ImageView> avatarViews = new ArrayList<>();
    private ArrayList<GalleryPhotoInfo> galleryPhotos;
    @Bind(R.id.userInfo_sex_tv)
    TextView userInfoSexTv;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore it when the intent carries no user.
        outState.putParcelable("user_info", userInfo);
    }

    private Bundle extras;
    @Bind(R.id.editUserInfo_ll)
    LinearLayout editUserInfoLl;

    @Bind(R.id.commit_iv)
    public ImageView commitIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        extras = getIntent().getExtras();
        userInfo = extras.getParcelable("user_info");
        // The intent's user is preferred. The fallback reads the saved copy, so that path needs a
        // non-null savedInstanceState.
        if (userInfo != null) {
            currentUser = LBAppliction.getCurrentUser();
        } else {
            //这里判断如果配置发生变化获取保存的数据
            userInfo = savedInstanceState.getParcelable("user_info");
            currentUser = LBAppliction.getCurrentUser();
        }
        initContent();
    }

    private void initContent() {
        infoFragment = new UserInfoFragment();
        infoFragment.setListener(this);
        Bundle args = new Bundle();
        if (userInfo != null) {
            // The current user's own profile and any other profile both show the edit container;
            // only the icon differs: the edit icon for the own profile, the follow selector for
            // others.
            if (userInfo.userId == LBAppliction.getCurrentUser().userId) {
                editUserInfoLl.setVisibility(View.VISIBLE);
                commitIv.setImageResource(R.mipmap.icon_fujin_bianji);
            } else {
                editUserInfoLl.setVisibility(View.VISIBLE);
                commitIv.setImageResource(R.drawable.seletor_follow);
            }

            args.putParcelable("user_info", userInfo);
            // The text view named for sex shows the formatted birthday; gender only sets its
            // background and left drawable below.
            userInfoSexTv.setText(TimeUtil.formatDate(userInfo.birthday));
            ((TextView) findViewById(R.id.topBarUserId_tv)).setText("ID:" + Long.toString(userInfo.userId));
            ((TextView) findViewById(R.id.topBarUserName_tv)).setText(userInfo.nickName);
            //修改性别标签的样式
            if (userInfo.gender == 0) {
                userInfoSexTv.setBackgroundResource(R.drawable.app_gender_women_bg);
                Logger.setDrawableLeft(((TextView) userInfoSexTv), R.mipmap.icon_sexy_nv);
            } else {
                userInfoSexTv.setBackgroundResource(R.drawable.app_gender_man_bg);
                Logger.setDrawableLeft(((TextView) userInfoSexTv), R.mipmap.icon_sexy_nan);
            }

        } else {
            // With no user, the fragment gets the current user and title_tv shows that user's id.
            args.putParcelable("user_info", LBAppliction.getCurrentUser());
            ((TextView) findViewById(R.id.title_tv)).setText(Long.toString(LBAppliction.getCurrentUser().userId));
        }
        infoFragment.setArguments(args);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.userinfo_container, infoFragment).commit();
        findViewById(R.id.back_bt).setOnClickListener(this);
        editUserInfoLl.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            // Editing sends NotifyHelper's user, not userInfo, along with galleryPhotos, using
            // request code 0.
            case R.id.menu_userinfo_edit:
                Bundle extras = new Bundle();
                UserInfo info = NotifyHelper.getInstance().getUserInfo();
                extras.putParcelable("user_info", info);
                extras.putParcelableArrayList("gallery_photo_info", galleryPhotos);
                Intent intent = new Intent(this, ChangeUserInfoActivity.class);
                intent.putExtras(extras);
                startActivityForResult(intent, 0);
                break;
        }
        // super is still called after a handled item, so the base class sees every selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;


        }
    }

    @Override
    public void onUserInfo(UserInfo info) {
        // Same header logic as initContent, applied to the UserInfo passed in: gender 0 gets the
        // women style and any other value the man style.
        userInfoSexTv.setText(TimeUtil.formatDate(info.birthday));
        ((TextView) findViewById(R.id.topBarUserId_tv)).setText("ID:"+Long.toString(info.userId));
        ((TextView) findViewById(R.id.topBarUserName_tv)).setText( info.nickName);
        //修改性别标签的样式
        if (info.gender == 0) {
            userInfoSexTv.setBackgroundResource(R.drawable.app_gender_women_bg);
            Logger.setDrawableLeft(((TextView) userInfoSexTv), R.mipmap.icon_sexy_nv);
        } else {
            userInfoSexTv.setBackgroundResource(R.drawable.app_gender_man_bg);
            Logger.setDrawableLeft(((TextView) userInfoSexTv), R.mipmap.icon_sexy_nan);
        }
    }
}
