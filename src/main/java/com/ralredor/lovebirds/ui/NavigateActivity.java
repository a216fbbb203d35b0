/*
 * Runs the main screen: a three-page pager holding NearHomeFragment, ChatListFragment and
 * MyFragment, driven by a bottom tab bar, with search, settings and a floating button in the top
 * bar. onCreate builds views only when the client reports a connection; initView then wires the
 * views, pager and listeners and opens any chat the launching intent asks for, and initData shows
 * the update dialog, the daily sign-in screen and a web page. Tab state lives in currentTab, which
 * resetTabIcons reads before selectTab overwrites it. Events delivered to onEvent can end the
 * session through forceLogout, and notification taps arrive through onNewIntent.
 */
package com.ralredor.lovebirds.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.VersionInfo;
import com.ralredor.lovebirds.service.cache.UserManager;
import com.ralredor.lovebirds.ui.campaigns.SignCpActivity;
import com.ralredor.lovebirds.ui.chat.ChatActivity;
import com.ralredor.lovebirds.ui.chat.ChatListFragment;
import com.ralredor.lovebirds.ui.chat.RealTimeCallActivity;
import com.ralredor.lovebirds.ui.chat.SysActivity;
import com.ralredor.lovebirds.ui.chat.SysMsgListActivity;
import com.ralredor.lovebirds.ui.login.FillUserInfoActivity;
import com.ralredor.lovebirds.ui.login.LoginActivity;
import com.ralredor.lovebirds.ui.nearby.BeAngelActivity;
import com.ralredor.lovebirds.ui.nearby.NearHomeFragment;
import com.ralredor.lovebirds.ui.online.SearchActivity;
import com.ralredor.lovebirds.ui.setting.SettingActivity;
import com.ralredor.lovebirds.ui.shop.ShopActivity;
import com.ralredor.lovebirds.ui.shop.WebViewActivity;
import com.ralredor.lovebirds.ui.userinfo.MyFragment;
import com.ralredor.lovebirds.util.AppPreferences;
import com.ralredor.lovebirds.util.AudioPlayer;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.MyViewPager;
import com.ralredor.lovebirds.widget.PagerSlidingTabStrip;
import com.ralredor.lovebirds.widget.SplashView;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the tabs and top buttons, and receives events through onEvent and
 * splash callbacks through onSplashChanged and openAd.
 */
public class NavigateActivity extends BaseActivity implements View.OnClickListener, EventCenter.EventListener, SplashView.OnSplashListener {

    private MyViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private TextView msgCountView;

    /**
     * Launch mode read from the com.ralredor.lovebirds.chat.type extra: 1 opens a conversation or
     * the system message list, 2 reads a person id, and any other value opens nothing.
     */
    private int chatType = 0;

    /**
     * Index 0 to 2 of the highlighted bottom tab; resetTabIcons un-highlights this index, so it
     * must still hold the previous tab when selectTab begins.
     */
    private int currentTab;

    private FragmentPagerAdapter pagerAdapter;

    /**
     * Pages in pager order; index 0 must be a NearHomeFragment because updateTabVisibility casts
     * it, and titleResIds is indexed by the same positions.
     */
    private List<BaseFragment> fragments;
    public ImageButton leftButton;
    public ImageButton searchButton;
    public ImageButton settingButton;
    private TextView titleView;
    private ImageView floatButton;
    private final String firstOpenKey = "first_open_key";
    /**
     * Carried across recreation under firstOpenKey by onSaveInstanceState and onCreate; a fresh
     * start leaves it true.
     */
    private boolean firstOpen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set, so this runs ahead
        // of super.onCreate and initView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key exists only in a bundle written by onSaveInstanceState, so this branch runs
            // only when the activity is being recreated.
            firstOpen = savedInstanceState.getBoolean(firstOpenKey);
        }
        // The layout, view fields and entry screens are only set up while the client reports a
        // connection; without one BaseActivity has already sent the user back to Welcome.
        if (ClientUtils.getInstance().getIsConnect()) {
            initView();
            initData();
        }
    }

    private void initData() {
        // A non-empty new version name means a newer build is known, so the update dialog is shown
        // each time this screen is built.
        if (!StringUtils.isEmpty(UpdateManager.getInstance().getNewVersionName())) {
            UpdateManager.getInstance().showUpdateDialog(this, null);
        }

        /**
         * 签到判断
         */
        Intent intent = new Intent(this, SignCpActivity.class);
        // Preferences are initialised before the per-account read and writes below.
        AppPreferences.getInstance().init(getApplicationContext());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Today as an eight-digit yyyyMMdd integer; the check below compares only for equality, so
        // any day other than the stored one counts as new.
        int today = Integer.parseInt(simpleDateFormat.format(System.currentTimeMillis()));
        int date = 0;
        // The last sign-in day is stored under the account name; with an empty account nothing is
        // read and date stays 0.
        if (!TextUtils.isEmpty(LBAppliction.getCurrentUser().account)) {
            date = AppPreferences.getInstance().getInt(LBAppliction.getCurrentUser().account, 0);
        }
        Log.d("NavigateActivity", LBAppliction.getCurrentUser().account + "initData: " + today + "\n" + date);
        // A stored 0 (never signed in on this device) and a stored day different from today both
        // take the same path: store today and open SignCpActivity, so for a non-empty account the
        // sign-in screen opens at most once per calendar day.
        if (date == 0) {
            Log.d("NavigateActivity", "initData: is null " + date);
            AppPreferences.getInstance().putInt(LBAppliction.getCurrentUser().account, today);
            startActivity(intent);
        } else {
            if (today != date) {
                Log.d("NavigateActivity", "initData: not null not the same " + date);
                AppPreferences.getInstance().putInt(LBAppliction.getCurrentUser().account, today);
                startActivity(intent);

            } else {
                Log.d("NavigateActivity", "initData: not null  the same " + date);
            }
        }

        // Started on every pass through initData, after the update dialog and any sign-in screen
        // have been launched.
        startActivity(new Intent(this, WebViewActivity.class));

    }

    /**
     * Swaps the top bar between the title and the tab strip depending on the outer page; on page 0
     * the strip is handed to the nearby fragment so it can drive that fragment's inner pager.
     */
    public void updateTabVisibility() {
        if (viewPager.getCurrentItem() == 0) {
            titleView.setVisibility(View.INVISIBLE);
            tabStrip.setVisibility(View.VISIBLE);
            ((NearHomeFragment) fragments.get(0)).setTabStrip(tabStrip);
            // The left button is shown only while the nearby fragment's inner pager sits on its
            // third page (index 2).
            if (((NearHomeFragment) fragments.get(0)).viewPager.getCurrentItem() == 2) {
                leftButton.setVisibility(View.VISIBLE);
            }

        } else {
            // On pages 1 and 2 the title replaces the strip and the left button is hidden.
            titleView.setVisibility(View.VISIBLE);
            tabStrip.setVisibility(View.INVISIBLE);
            leftButton.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Dropping the support library's saved fragment state keeps the fragment manager from
            // restoring old page instances, so a recreated activity uses the fresh fragments built
            // in initView.
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.putBoolean(firstOpenKey, firstOpen);
        }
    }

    /**
     * Titles indexed by pager position 0 to 2, matching the three fragments; adding a page needs a
     * matching entry here or onPageSelected goes out of bounds.
     */
    private int[] titleResIds = {R.string.online_page_title, R.string.page_title_Navigate,
            R.string.secret_menu_my};

    private void initView() {
        startTimer(433207581343745L);
        ClientUtils.getInstance().isShowNotify(true);
        setContentView(R.layout.activity_navigate);
        // A missing nickname or portrait opens FillUserInfoActivity, but the rest of this screen
        // is still built underneath it.
        if (StringUtils.isEmpty(LBAppliction.getCurrentUser().nickName) || StringUtils.isEmpty(LBAppliction.getCurrentUser().portraitUrl)) {
            Intent fillIntent = new Intent(this, FillUserInfoActivity.class);
            startActivity(fillIntent);
        }
        Log.d("NavigateActivity", "initView: " + (LBAppliction.getCurrentUser().nickName == null) + "\n" + (LBAppliction.getCurrentUser().portraitUrl == null));
        chatType = 0;
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.navigate_tablayout);
        msgCountView = (TextView) findViewById(R.id.navigate_msg_count);
        viewPager = (MyViewPager) findViewById(R.id.id_viewpager);
        titleView = (TextView) findViewById(R.id.navigate_title);

        leftButton = (ImageButton) findViewById(R.id.navigate_left_btn);
        searchButton = (ImageButton) findViewById(R.id.search_ibtn);
        settingButton = (ImageButton) findViewById(R.id.setting_Btn);
        floatButton = (ImageView) findViewById(R.id.floatAcBtn);
        searchButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        floatButton.setOnClickListener(this);
        findViewById(R.id.main_find_tab).setOnClickListener(this);
        findViewById(R.id.main_live_tab).setOnClickListener(this);
        findViewById(R.id.main_msg_tab).setOnClickListener(this);
        findViewById(R.id.main_me_tab).setOnClickListener(this);

        // Set to 0 before selectTab(0) so the first resetTabIcons clears tab 0, which selectTab
        // then highlights again.
        currentTab = 0;
        NearHomeFragment fragment1 = new NearHomeFragment();
        ChatListFragment fragment2 = new ChatListFragment();
        MyFragment fragment3 = new MyFragment();
        fragments = new ArrayList<>();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        // The adapter hands back the prebuilt instances from fragments instead of creating a new
        // page per position.
        pagerAdapter = new FragmentPagerAdapter(
                getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return (Fragment) fragments.get(position);
            }

        };

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Logger.log("navigate position：" + position);
                // Pager position maps straight into titleResIds, then the tab bar and top bar are
                // repainted for the new page.
                titleView.setText(titleResIds[position]);
                selectTab(position);
                updateTabVisibility();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 4 is above the three pages, so every page stays loaded once created and
        // switching tabs never recreates one.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // Paints the tab bar and top buttons for the first page directly rather than waiting for a
        // page-change callback.
        selectTab(0);


        chatType = 0;
        if (getIntent() != null) {
            chatType = getIntent().getIntExtra("com.ralredor.lovebirds.chat.type", 0);
            // Type 1 expects a UserInfo under com.ralredor.lovebirds.chat.userinfo; system
            // accounts open the system message list, anyone else opens a chat with that user.
            if (chatType == 1) {
                UserInfo info = getIntent()
                        .getParcelableExtra("com.ralredor.lovebirds.chat.userinfo");
                Intent intent;
                if (UserManager.isSystemAccount(info.userId)) {
                    intent = new Intent(this, SysMsgListActivity.class);
                } else {
                    intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("com.ralredor.lovebirds.chat.userinfo", info);
                }
                startActivity(intent);
            } else if (chatType == 2) {
                long easeAccount = getIntent().getLongExtra("persion_id", 0);
            }
        }

        // Shows the unread badge as soon as the screen is built.
        refreshUnreadCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings icon shows its alternate image while a newer version name is known, and
        // reverts when it is empty.
        if (!TextUtils.isEmpty(UpdateManager.getInstance().getNewVersionName())) {
            settingButton.setImageResource(R.drawable.icon_wd_seton);
        } else {
            settingButton.setImageResource(R.drawable.icon_wd_set);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any playing audio stops as soon as this screen is no longer visible.
        AudioPlayer.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back sends the whole task to the background instead of finishing this activity,
                // and returning true marks the key as consumed.
                moveTaskToBack(true);
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same routing extra as in initView, read from the intent that reuses this running
        // activity.
        int type = intent.getIntExtra("com.ralredor.lovebirds.chat.type", 0);
        Logger.log("Navigate", "onNewIntent:type=" + type);
        if (type == 1) {
            UserInfo info = intent.getParcelableExtra("com.ralredor.lovebirds.chat.userinfo");
            // When the sender is notifiable, the chat or system list opens without marking
            // messages read; the other path below marks them read.
            if (NotifyHelper.getInstance().isNotifiable(info.identityCode)) {
                Intent intent2;
                if (UserManager.isSystemAccount(info.userId)) {
                    intent2 = new Intent(this, SysMsgListActivity.class);
                } else {
                    intent2 = new Intent(this, ChatActivity.class);
                    intent2.putExtra("com.ralredor.lovebirds.chat.userinfo", info);
                }
                startActivity(intent2);

            } else {
                // User id 10005 is routed on its own: a system account opens the message list,
                // otherwise SysActivity opens with a fixed title after its messages are marked
                // read; the early return keeps the general routing below from also running.
                if (info.userId == 10005L) {
                    if (UserManager.isSystemAccount(info.userId)) {

                        Intent systemIntent = new Intent(this, SysMsgListActivity.class);
                        startActivity(systemIntent);

                    } else {
                        Intent systemIntent = new Intent(this, SysActivity.class);
                        systemIntent.putExtra("com.ralredor.lovebirds.chat.userinfo", info);
                        systemIntent.putExtra(SysActivity.EXTRA_TITLE, "动态通知");
                        ClientUtils.getInstance().markMessageAsRead(1, info.easemobAccount);
                        startActivity(systemIntent);
                    }
                    return;
                }
                Intent intent2;
                if (UserManager.isSystemAccount(info.userId)) {
                    intent2 = new Intent(this, SysMsgListActivity.class);
                } else {
                    intent2 = new Intent(this, ChatActivity.class);
                    intent2.putExtra("com.ralredor.lovebirds.chat.userinfo", info);
                }
                startActivity(intent2);
                // Marks the conversation read after starting the screen, using the sender's
                // easemobAccount.
                ClientUtils.getInstance().markMessageAsRead(1, info.easemobAccount);
            }
        } else if (type == 2) {
            long easeAccount = intent.getLongExtra("persion_id", 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every page fragment receives the same result, so a page can react to a result requested
        // through this activity.
        for (BaseFragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // The event id picks the handler: version info, account state, login result, incoming call
        // or hiding the loading view; the type then selects the case within an id.
        long id = event.getId();
        if (id == 2199023255552L) {
            //版本更新
            VersionInfo info = (VersionInfo) event.getExtra();
            Log.d("NavigateActivity", "onEvent: " + info.toString());

        } else if (id == 8796093022208L) {
            // Types 207 and 206 toast and end the session, type 2 does nothing, and any other type
            // only calls Logger.isDebugMode.
            switch (event.getType()) {
                case 2:
                    break;
                case 207: //账号失效
                    ToastUtils.show(this, "帐号已失效，请联系客服");
                    forceLogout();
                    break;
                case 206: //异地登陆
                    ToastUtils.show(this, "帐号在其他设备登录");
                    forceLogout();
                    break;
                default:
                    Logger.isDebugMode(this);
                    break;
            }
        } else if (id == 1L) { //登陆
            int type = event.getType();
            Logger.log("HTTP_LOGIN" + type);
            // Type 11 and type 2 end the session after a toast, while type 1 only toasts and keeps
            // the user logged in.
            if (type == 11) { //密码已经修改
                ToastUtils.show(this, "您的密码已经修改，请重新登录");
                forceLogout();
            } else if (type == 1) { //登陆超时
                ToastUtils.show(this, "网络连接超时");

            } else if (type == 2) {
                ToastUtils.show(this, "登陆失败，请重新登陆");
                forceLogout();
            }

        } else if (id == 140737488355328L) { //被呼叫

            // An incoming call opens RealTimeCallActivity; the casts require the event extra to be
            // a UserInfo and its data a ServerInfo, and call_statu is passed as 5.
            Intent intent = new Intent(this, RealTimeCallActivity.class);
            intent.putExtra("user_info", (UserInfo) event.getExtra());
            intent.putExtra("server_info", (ServerInfo) event.getData());
            intent.putExtra("call_statu", 5);
            startActivity(intent);

        } else if (id == 281474976710656L) {
            hideLoading();
        }
    }

    /**
     * Ends the session: the service is notified first, the client logs out, the login screen opens
     * with extra_login set, and finish removes this screen so Back cannot return to it.
     */
    private void forceLogout() {
        ClientUtils.getInstance().sendSeviceNotify(4, 0L);
        ClientUtils.getInstance().logoutUser();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("extra_login", true);
        startActivity(intent);
        finish();
    }

    public void refreshUnreadCount() {
        // Any count above zero shows the badge with the number; zero hides it with INVISIBLE,
        // which keeps its space in the layout.
        if (ClientUtils.getInstance().getAllUnreadMsg() > 0) {
            msgCountView.setVisibility(View.VISIBLE);
            msgCountView.setText(ClientUtils.getInstance().getAllUnreadMsg() + "");
        } else {
            msgCountView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Highlights tab i, shows the matching top-bar buttons and moves the pager; resetTabIcons runs
     * first so the previously highlighted tab, still held in currentTab, is cleared.
     */
    public void selectTab(int i) {
        resetTabIcons();
        Log.d("NavigateActivity", "selectTab: " + i);
        // Tab 2 shows settings instead of search; tab 0 shows search while the nearby fragment's
        // currentTab is 0, 1 or 2; otherwise search is visible only when no NearHomeFragment
        // instance exists.
        if (i == 2) {
            settingButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.GONE);
        } else {
            if (NearHomeFragment.getInstance() != null && i == 0) {
                if (NearHomeFragment.getInstance().currentTab == 2 || NearHomeFragment.getInstance().currentTab == 0 || NearHomeFragment.getInstance().currentTab == 1) {
                    searchButton.setVisibility(View.VISIBLE);
                    settingButton.setVisibility(View.GONE);
                } else {
                    searchButton.setVisibility(View.GONE);
                }
            } else {
                Log.d("NavigateActivity", "selectTab: is null");
                if (NearHomeFragment.getInstance() == null) {
                    searchButton.setVisibility(View.VISIBLE);
                } else {
                    searchButton.setVisibility(View.INVISIBLE);
                }
            }
            settingButton.setVisibility(View.GONE);
        }

        // The floating button appears only on tab 0, and currentTab is updated here so the next
        // resetTabIcons clears this tab.
        switch (i) {
            case 0: {
                floatButton.setVisibility(View.VISIBLE);
                currentTab = 0;
                ((ImageView) findViewById(R.id.main_find_tab_image))
                        .setImageResource(R.drawable.locate_bottom_press);
                ((TextView) findViewById(R.id.main_find_tab_text))
                        .setTextColor(getResources().getColor(R.color.bottom_color));

                break;
            }
            case 1: {
                floatButton.setVisibility(View.GONE);
                currentTab = 1;
                ((ImageView) findViewById(R.id.main_msg_tab_image))
                        .setImageResource(R.drawable.message_bottom_press);
                ((TextView) findViewById(R.id.main_msg_tab_text))
                        .setTextColor(getResources().getColor(R.color.bottom_color));

                break;
            }

            case 2: {
                floatButton.setVisibility(View.GONE);
                currentTab = 2;
                ((ImageView) findViewById(R.id.main_me_tab_image))
                        .setImageResource(R.drawable.mine_bottom_press);
                ((TextView) findViewById(R.id.main_me_tab_text))
                        .setTextColor(getResources().getColor(R.color.bottom_color));
                break;
            }
        }
        // Also moves the pager when a tab is clicked; when the page changes, the listener set in
        // initView updates the title and top bar.
        viewPager.setCurrentItem(i);
    }

    private void resetTabIcons() {
        // Restores the plain icon and default text colour for the tab in currentTab; a value
        // outside 0 to 2 only logs a stack trace and resets nothing.
        switch (currentTab) {
            case 0: {
                ((ImageView) findViewById(R.id.main_find_tab_image))
                        .setImageResource(R.drawable.navigate_tab_find_select);
                ((TextView) findViewById(R.id.main_find_tab_text))
                        .setTextColor(getResources().getColor(R.color.main_textColor_black33));
                break;
            }
            case 1: {
                ((ImageView) findViewById(R.id.main_msg_tab_image))
                        .setImageResource(R.drawable.navigate_tab_msg_select);
                ((TextView) findViewById(R.id.main_msg_tab_text))
                        .setTextColor(getResources().getColor(R.color.main_textColor_black33));
                break;
            }

            case 2: {
                ((ImageView) findViewById(R.id.main_me_tab_image))
                        .setImageResource(R.drawable.navigate_tab_me_select);
                ((TextView) findViewById(R.id.main_me_tab_text))
                        .setTextColor(getResources().getColor(R.color.main_textColor_black33));
                break;
            }
            default:
                try {
                    throw new Exception("tab bug");
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }

    @Override
    public void onClick(View v) {
        // Both the live and the message tab lead to page 1, the chat list.
        int id = v.getId();
        if (id == R.id.main_find_tab) {
            selectTab(0);
        } else if (id == R.id.main_live_tab) {
            selectTab(1);
        } else if (id == R.id.main_msg_tab) {
            selectTab(1);
        } else if (id == R.id.main_me_tab) {
            selectTab(2);
        } else if (id == R.id.search_iv) {

        } else if (id == R.id.search_ibtn) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        } else if (id == R.id.setting_Btn) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.floatAcBtn) {
            // The floating button, visible only on tab 0, opens BeAngelActivity.
            Intent intent = new Intent(this, BeAngelActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onSplashChanged(boolean isBlack) {
    }

    @Override
    public void openAd(int adId, String adUrl, String callbackUrl) {
        // Opens ShopActivity with the title and url below passed as extras.
        Bundle bundle = new Bundle();
        bundle.putString("title", "广告页");
        bundle.putString("url", "http://www.ads.example/html/zhaoshang");
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears AudioPlayer's static icon field when this screen is destroyed.
        AudioPlayer.icon = null;
    }

}
