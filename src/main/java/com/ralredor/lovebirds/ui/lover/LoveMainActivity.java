package com.ralredor.lovebirds.ui.lover;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.common.DeviceEvent;
import com.ralredor.lovebirds.common.EventType;
import com.ralredor.lovebirds.common.ImageUrls;
import com.ralredor.lovebirds.common.AppUtils;
import com.ralredor.lovebirds.common.DateUtils;
import com.ralredor.lovebirds.common.ToastUtil;
import com.ralredor.lovebirds.image.ImageLoader;
import com.ralredor.lovebirds.notifyservice.AppSession;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.DeviceManager;
import com.ralredor.lovebirds.ui.chat.ChatActivity;
import com.ralredor.lovebirds.ui.setting.SettingActivity;
import com.ralredor.lovebirds.ui.shop.ShopActivity;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.widget.RoundImageView;
import com.ralredor.lovebirds.widget.BaseActivity;

public class LoveMainActivity extends BaseActivity implements View.OnClickListener {
    private RoundImageView rightAvatar;
    private RoundImageView leftAvatar;
    private ImageView leftSexIcon;
    private ImageView rightSexIcon;
    private ImageView rightDeviceIcon;
    private ImageView leftDeviceIcon;
    private ImageView leftUnreadIcon;
    private TextView loveNumText;
    private TextView leftName;
    private TextView rightName;
    private TextView daysText;
    private TextView deviceNumText;
    private RelativeLayout loadingLayout;
    private UserInfo loveUser;
    private Menu optionsMenu;

    private void refreshUnread() {
        final int unread = DeviceManager
                .getInstance().getUnreadCount(AppSession.getInstance().myInfo.loverId);
        if (unread > 0) {
            if (DeviceManager.getInstance()
                    .getBoolean("key_lover_show_loading", true)) {
                DeviceManager.getInstance()
                        .putBoolean("key_lover_show_loading", false);
                loadingLayout.setVisibility(View.GONE);
            }
            leftUnreadIcon.setVisibility(View.VISIBLE);
        } else {
            leftUnreadIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void bindRightUser(UserInfo userInfo) {
        if (userInfo.avatarPath != null && !userInfo.avatarPath.equals("")) {
            ImageLoader.getInstance().loadAvatar(ImageUrls.getAvatarUrl(userInfo.avatarPath),
                    rightAvatar);
        } else {
            final String imgUrl = ImageUrls.getDefaultAvatarUrl(userInfo.avatarId, userInfo.sex);
            ImageLoader.getInstance().loadDefaultAvatar(imgUrl, rightAvatar);
        }
        AppUtils.setSexIcon(rightSexIcon, userInfo.sex);
        rightName.setText(userInfo.nickName);

        if (DeviceManager.getInstance()
                .getDeviceState() == 3) {
            rightDeviceIcon.setImageResource(R.drawable.icon_device_selector);
        } else {
            rightDeviceIcon
                    .setImageResource(R.drawable.icon_device_disconnect_selector);
        }
    }

    private void bindLeftUser(UserInfo userInfo) {
        if (userInfo.avatarPath != null && !userInfo.avatarPath.equals("")) {
            ImageLoader.getInstance().loadAvatar(ImageUrls.getAvatarUrl(userInfo.avatarPath),
                    leftAvatar);
        } else {
            final String imgUrl = ImageUrls.getDefaultAvatarUrl(userInfo.avatarId, userInfo.sex);
            ImageLoader.getInstance().loadDefaultAvatar(imgUrl, leftAvatar);
        }
        AppUtils.setSexIcon(leftSexIcon, userInfo.sex);
        leftName.setText(userInfo.nickName);
    }

    @Override
    public final void onDeviceEvent(DeviceEvent msg) {
        super.onDeviceEvent(msg);
        final EventType type = msg.mType;
        if (type == EventType.TCPLOGIN_CALLBACK) {
            final int resultSucess = msg.mResult;
            if (resultSucess == 0) {
                setProgressBarIndeterminateVisibility(false);
            }
        } else if (type == EventType.TCP_USERINFO_CALLBACK) {
            AppUtils.logDebug();
            final int resultSucess = msg.mResult;
            dismissProgressDialog();

            if (resultSucess == 0) {
                AppUtils.logDebug();
                final UserInfo userInfo = (UserInfo) msg.mObj;
                if (userInfo != null && userInfo.userId == AppSession
                        .getInstance().myInfo.loverId) {
                    loveUser = userInfo;
                    bindLeftUser(loveUser);
                    DeviceManager.getInstance()
                            .queryUserStatus(loveUser.userId);
                }
            }
        } else if (type == EventType.USERINFO_STATUS) {
            final long userID = msg.mLongArg;
            final int result = 0xFFFF & msg.mResult;
            if (userID == loveUser.userId) {
                if (result == 1) {
                    leftDeviceIcon.setImageResource(R.drawable.icon_device_selector);
                } else {
                    leftDeviceIcon.setImageResource(R.drawable.icon_device_disconnect_selector);
                }
            }
        } else if (type == EventType.DEV_STATUS_CHANGE) {
            if (optionsMenu != null) {
                final int result = msg.mResult;
                if (result == 3) {
                    final MenuItem deviceItem = optionsMenu.getItem(1);
                    deviceItem.setIcon(R.drawable.icon_device_selector);
                    rightDeviceIcon
                            .setImageResource(R.drawable.icon_device_selector);
                } else if (result == 1) {
                    final MenuItem deviceItem = optionsMenu.getItem(1);
                    deviceItem.setIcon(R.drawable.icon_device_disconnect_selector);
                    rightDeviceIcon
                            .setImageResource(
                                    R.drawable.icon_device_disconnect_selector);
                }
            }
        } else if (type == EventType.MSG_TEXT_CALLBACK) {
            refreshUnread();
        } else if (type == EventType.MSG_AUDIO_CALLBACK ||
                type == EventType.MSG_IMAGE_CALLBACK) {
            refreshUnread();
        } else if (type == EventType.SINGLE_MSG_CALLBACK) {
            refreshUnread();
        } else if (type == EventType.UPDATE_UNREAD_MSG_COUNT) {
            refreshUnread();
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.lovemain_left_rel) {
            final Intent intent = new Intent(this,
                    ChatActivity.class);
            intent.putExtra("com.ralredor.lovebirds.chat.userinfo", loveUser);
            startActivity(intent);
        } else if (id == R.id.lovemain_right_rel) {
            final Bundle bundle = new Bundle();
            bundle.putParcelable("user_info", AppSession
                    .getInstance().myInfo);
            final Intent intent = new Intent(this,
                    UserInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.lovemain_loading_login) {
        } else if (id == R.id.lovemain_sharebtn) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/*");
            final StringBuilder sb = new StringBuilder(getString(R.string.share_lover_content));
            sb.append(getString(R.string.share_login_uid, AppSession
                    .getInstance().myInfo.loverId)).append(",")
                    .append(getString(R.string.share_login_pwd, DeviceManager
                            .getInstance()
                            .getString("key_lover_pwd", "")));
            intent.putExtra(Intent.EXTRA_TEXT, sb.toString());

            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setTitle(R.string.lover_main_title);
        setContentView(R.layout.activity_lovemain);
        DeviceManager.getInstance()
                .setLoverMode(true);

        if (DeviceManager.getInstance()
                .getLoginState() != 3) {
            setProgressBarIndeterminateVisibility(true);
        }

        final long now = System.currentTimeMillis();
        final long startTime = DeviceManager
                .getInstance().getLong("key_lovebirds_start_times",
                        System.currentTimeMillis());
        new StringBuilder(String.valueOf(now))
                .append(",nowTime:").append(DateUtils.formatTime(now))
                .append(",====").append(startTime).append(",strtTime:")
                .append(DateUtils.formatTime(startTime)).toString();
        AppUtils.logDebug();
        final int time = (int) ((now - startTime) / (1000 * 60 * 60 * 24));
        final String sss = ("\u5929\u6578\uff1a" + time);
        AppUtils.logDebug();

        rightAvatar = (RoundImageView) findViewById(R.id.lovemain_right_image);
        leftAvatar = (RoundImageView) findViewById(R.id.lovemain_left_image);
        leftSexIcon = (ImageView) findViewById(R.id.lovemain_left_sex_img);
        rightSexIcon = (ImageView) findViewById(R.id.lovemain_right_sex_img);

        rightDeviceIcon = (ImageView) findViewById(R.id.lovemain_right_device);
        leftDeviceIcon = (ImageView) findViewById(R.id.lovemain_left_device);

        leftName = (TextView) findViewById(R.id.lovemain_left_name);
        rightName = (TextView) findViewById(R.id.lovemain_right_name);
        daysText = (TextView) findViewById(R.id.lovemain_days_tv);
        loveNumText = (TextView) findViewById(R.id.lovemain_lovenum);
        deviceNumText = (TextView) findViewById(R.id.lovemain_devicenum);
        leftUnreadIcon = (ImageView) findViewById(R.id.lovemain_left_isread_img);
        loadingLayout = (RelativeLayout)
                findViewById(R.id.lovemain_loading_login);
        daysText.setText(new StringBuilder(String.valueOf(time + 1))
                .toString());
        final int treeTime = DeviceManager
                .getInstance().getInt("key_device_times", 0);
        deviceNumText.setText((treeTime) + "");
        // Love index: days weigh 80%, device uses 20%
        final float dayScore = time / 500.0f * 80;
        final float deviceScore = treeTime / 100.0f * 20;
        final float number = 0.02f + ((dayScore + deviceScore) / 100.0f);
        loveNumText.setText(number + "");

        findViewById(R.id.lovemain_left_rel).setOnClickListener(this);
        findViewById(R.id.lovemain_right_rel).setOnClickListener(this);
        findViewById(R.id.lovemain_loading_login).setOnClickListener(this);
        findViewById(R.id.lovemain_sharebtn).setOnClickListener(this);
        registerEvents();
        final UserInfo userInfo = AppSession
                .getInstance().myInfo;
        bindRightUser(userInfo);

        if (userInfo.userId < userInfo.loverId) {
            if (DeviceManager.getInstance()
                    .getBoolean("key_lover_show_loading", true)) {
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        }

        refreshUnread();

        loveUser = DeviceManager.getInstance()
                .getUserInfo(userInfo.loverId);
        if (loveUser != null) {
            bindLeftUser(loveUser);
            final String log = "loveUserID:" + loveUser.userId;
            AppUtils.logDebug();
            DeviceManager.getInstance()
                    .queryUserStatus(loveUser.userId);
        } else {
            showProgressDialog(R.string.userinfo_secret_errer);
        }

        final boolean send = DeviceManager
                .getInstance().getBoolean("key_lovebirds_is_send", false);
        if (send) {
            DeviceManager.getInstance()
                    .putBoolean("key_lovebirds_is_send", false);
            DeviceManager.getInstance()
                    .sendTextMessage(0, AppSession.getInstance().myInfo.userId, AppSession
                            .getInstance().myInfo.loverId, getString(R.string.lover_islogin));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lovemain, menu);
        optionsMenu = menu;
        if (DeviceManager.getInstance()
                .getDeviceState() == 3) {
            final MenuItem deviceItem = menu.getItem(1);
            deviceItem.setIcon(R.drawable.icon_device_selector);
        } else {
            final MenuItem deviceItem = menu.getItem(1);
            deviceItem.setIcon(R.drawable.icon_device_disconnect_selector);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getIntExtra("com.ralredor.lovebirds.chat.type", 0) == 1) {
            final UserInfo userInfo = (UserInfo) intent.getParcelableExtra("com.ralredor.lovebirds.chat.userinfo");
            final Intent chatIntent = new Intent(LoveMainActivity.this,
                    ChatActivity.class);
            chatIntent.putExtra("com.ralredor.lovebirds.chat.userinfo", userInfo);
            startActivity(chatIntent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_lovemain_shop:
            final Intent shopIntent = new Intent(this, ShopActivity.class);
            startActivity(shopIntent);
            break;
        case R.id.menu_lovemain_deivce:
            ToastUtil.showDeviceDialog(this);
            break;
        case R.id.menu_lovemain_setting:
            final Intent settingIntent = new Intent(this, SettingActivity.class);
            startActivity(settingIntent);
            break;
        default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (AppSession.getInstance().myInfoChanged) {
            bindRightUser(AppSession.getInstance().myInfo);
            AppSession.getInstance().myInfoChanged = false;
        }
    }
}
