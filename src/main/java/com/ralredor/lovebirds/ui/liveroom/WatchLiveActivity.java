/*
 * Runs the live room screen: a player with follow, share and profile controls, above a tab pager
 * holding chat, gift rank and recorded-video fragments. onCreate takes the room info from the
 * intent extras, or from the saved bundle. If the room info is present, the views, tabs and player
 * are built at once; otherwise only a room id is read and the info is requested, and the same
 * setup runs in onEvent when it arrives. onEvent also forwards device-control messages, shows gift
 * notices, and keeps the attended flag and follow icon in step with server replies. The wake lock
 * and player follow the lifecycle: stopped on pause, restarted on resume, and released on destroy.
 */
package com.ralredor.lovebirds.ui.liveroom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bf.cloud.android.playutils.DecodeMode;
import bf.cloud.android.playutils.LivePlayer;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.CtrlInfo;
import com.ralredor.lovebirds.sdk.LiveRoomVideoInfo;
import com.ralredor.lovebirds.sdk.SysNotifyLiveRoom;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.VedioLiveInfo;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.KeyboardAdjuster;
import com.ralredor.lovebirds.widget.PagerSlidingTabStrip;
import com.ralredor.lovebirds.widget.ShareDialog;
import com.ralredor.lovebirds.widget.UnslidableViewPager;
import com.ralredor.lovebirds.widget.bflive.AttentionClickListener;
import com.ralredor.lovebirds.widget.bflive.BFMediaPlayerControllerLive;
import com.ralredor.lovebirds.widget.bflive.OnShareClickListener;
import com.ralredor.lovebirds.widget.bflive.OnUserInfoClickListener;
import com.ralredor.lovebirds.widget.bflive.PlayOverListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看直播的Activity
 */
public class WatchLiveActivity extends BaseActivity {

    protected UnslidableViewPager viewPager;

    /**
     * Key under which the launch extras are copied into the saved state, so onCreate can read them
     * back when the intent carries no extras.
     */
    public final String saveBundleKey = "save_bundle_key";
    public WatchLiveChatFragment chatFragment;

    public VedioLiveInfo liveInfo;
    private RankFragment rankFragment;
    private LiveRoomPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private TextView notifyMsgText;
    private LinearLayout notifyMsgLayout;
    private Menu menu;
    /**
     * Whether the current user follows the anchor. It is set from the attention query and from
     * follow results, and the follow button reads it to choose between follow and unfollow.
     */
    private boolean attended;

    private UserInfo targetUser;
    /**
     * Null until initPlayer runs; onResume checks for this before starting playback.
     */
    private LivePlayer player = null;

    private BFMediaPlayerControllerLive playerController;
    private String liveUrl;
    private VideoListFragment videoListFragment;
    private PowerManager.WakeLock wakeLock;
    /**
     * True between an acquire and its release. It keeps releaseWakeLock from releasing twice and
     * lets onResume reacquire only when needed.
     */
    private boolean wakeLockHeld = false;
    /**
     * The recorded video last passed to playVideo. The replay button and the play-over listener
     * act only when it is non-null.
     */
    private LiveRoomVideoInfo currentVideo;
    private PagerSlidingTabStrip tabStrip;
    private TextView replayButton;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the launch extras so a recreated activity can rebuild the room from them.
            outState.putBundle(saveBundleKey, getIntent().getExtras());
            // Removing the support library's saved fragment state means old fragment instances are
            // not restored; initViews builds new ones each time.
            outState.remove("android:support:fragments");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTimer(72145572149067776L);

        setStatusBarTint(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_watchlive);

        if (Build.VERSION.SDK_INT >= 19) {
            KeyboardAdjuster.attach(this, getStatusBarHeight(), getNavigationBarHeight());
        }

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.watchlive_pager);

        Bundle bundle = getIntent().getExtras();

        // With no extras, the bundle saved in onSaveInstanceState is used, so savedInstanceState
        // must be non-null on this path.
        if (bundle == null) {
            bundle = savedInstanceState.getBundle(saveBundleKey);
        }

        liveInfo = bundle.getParcelable("liveroominfo");
        if (null != liveInfo) {
            // Here liveUrl is always the live stream URL, whereas the by-id path in onEvent
            // chooses between the live URL and the video URL based on opening.
            liveUrl = liveInfo.liveUrl;

            // Order matters: initTabStrip binds to the pager that initViews creates, and
            // initPlayer reads liveInfo for its listeners and autostart.
            initViews();
            initTabStrip();
            initPlayer();

            if (null != liveInfo.userInfo) {
                ClientUtils.getInstance().isAttentionUser(liveInfo.userInfo.userId);
            }
        } else {
            // Without room info only a room id is expected. A missing key yields 0, which finishes
            // the activity; the reply to the lookup is handled in onEvent.
            int roomId = bundle.getInt("liveroom_id", 0);
            if (0 == roomId) {
                finish();
            }

            ClientUtils.getInstance().getLiveInfoById(roomId);
        }
    }

    /**
     * Plays a recorded video in the shared player only while the room is not live, so a running
     * live stream is left alone. The video is remembered for the replay button. VideoListFragment
     * calls this with its first video, and the replay button calls it again.
     */
    public void playVideo(LiveRoomVideoInfo video) {
        if (!liveInfo.opening) {

            currentVideo = video;

            // Stops the current playback before switching the source, then starts with the new
            // URL.
            player.stop();
            player.setDataSource(video.videoUrl);
            player.start();
        }
    }


    /**
     * Creates the lock once and reuses it afterwards. Each call acquires it and marks it held.
     */
    public void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

            // A screen-bright lock; with ON_AFTER_RELEASE the screen stays on a little longer
            // after release.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    "ATAAW");
        }

        wakeLockHeld = true;
        wakeLock.acquire();
    }

    public void releaseWakeLock() {
        // Releases only when the flag says the lock is held, so calls from both onPause and
        // onDestroy do not double-release.
        if (wakeLockHeld) {
            if (wakeLock != null) {
                wakeLockHeld = false;
                wakeLock.release();
            }
        }
    }

    @Override
    protected void onPause() {
        releaseWakeLock();
        // Wrapped because player is still null if setup never ran; any exception is ignored.
        try {
            player.stop();
        } catch (Exception e) {
        }

        super.onPause();
    }

    /**
     * Wires the controller: it gets the LivePlayer, hooks up the replay, follow, share and profile
     * callbacks, sets the live source, and starts playback if the room is live. It needs liveInfo
     * to be non-null and finishes by acquiring the wake lock.
     */
    private void initPlayer() {

        playerController = (BFMediaPlayerControllerLive) findViewById(R.id.watchlive_playerlinearlayout);
        player = (LivePlayer) playerController.getPlayer();
        player.setDecodeMode(DecodeMode.HARD);

        replayButton = (TextView) findViewById(R.id.watchlive_replay);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != currentVideo) {
                    playVideo(currentVideo);
                    replayButton.setVisibility(View.GONE);
                }
            }
        });

        // A null URL leaves the player without a source; for a room that is not live, playVideo
        // supplies one later.
        if (liveUrl != null) {
            player.setDataSource(liveUrl);
        }

        player.setLowLatency(true);

        playerController.setNowPreson("关注");

        // When playback ends, the replay button appears only for a recorded video; an ended live
        // stream shows nothing.
        playerController.setOverPlayListener(new PlayOverListener() {
            @Override
            public void onPlayOver() {
                if (null != currentVideo) {
                    replayButton.setVisibility(View.VISIBLE);
                }
            }
        });

        playerController.setOnClickAttentionListener(new AttentionClickListener() {
            @Override
            public void onAttentionClick(ImageView view) {

                // The loading indicator is hidden in onEvent when the follow result arrives, or at
                // once below when there is no anchor to follow.
                showLoading("");

                if (liveInfo != null) {
                    // attended decides the action: unfollow if the user already follows the
                    // anchor, otherwise follow.
                    if (attended && liveInfo.userInfo != null) {

                        ClientUtils.getInstance().deleteAttention(liveInfo.userInfo.userId);
                    } else if (liveInfo.userInfo != null) {

                        ClientUtils.getInstance().addAttention(liveInfo.userInfo.userId);
                    } else {
                        hideLoading();
                    }
                }
            }
        });


        playerController.setOnClickShareLiveListener(new OnShareClickListener() {
            @Override
            public void onShareClick() {
                // The share text, link and image all come from the room info. The dialog's share
                // callbacks below do nothing.
                ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(WatchLiveActivity.this).setText(liveInfo.title).setTitle(getString(R.string.share_title)).setTargetUrl("http://www.app.example/shares/appShare/live.html?roomId=" + liveInfo.roomId).setMedia(new UMImage(WatchLiveActivity.this,liveInfo.liveImgUrl)).setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setShareListener(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
                ShareDialog shareDialog = builder.create();
                shareDialog.show();
            }
        });

        playerController.setOnClickUserInfoListener(new OnUserInfoClickListener() {

            @Override
            public void onUserInfoClick() {
                // Without anchor info there is no profile to open.
                if (liveInfo.userInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_info", liveInfo.userInfo);

                Intent intent = new Intent(WatchLiveActivity.this, UserInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Only a live room starts playing here; a recorded video starts through playVideo.
        if (liveInfo.opening) {

            player.start();
        }

        acquireWakeLock();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that share flows started from the dialog can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the chat, rank and video-list fragments and the pager. The fragments list filled here
     * is what the pager adapter serves.
     */
    public void initViews() {
        viewPager = (UnslidableViewPager) findViewById(R.id.watchlive_viewpager);

        fragments = new ArrayList<>();
        chatFragment = WatchLiveChatFragment.newInstance();
        rankFragment = new RankFragment();
        videoListFragment = new VideoListFragment();

        notifyMsgText = (TextView) findViewById(R.id.watchlive_notify_msg_tv);
        notifyMsgLayout = (LinearLayout) findViewById(R.id.watchlive_notify_msg_ll);

        fragments.add(chatFragment);
        fragments.add(rankFragment);
        fragments.add(videoListFragment);

        viewPager.setOffscreenPageLimit(0);

        FragmentManager manager = getSupportFragmentManager();
        targetUser = getIntent().getParcelableExtra("com.ralredor.lovebirds.chat.userinfo");
        pagerAdapter = new LiveRoomPagerAdapter(manager, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The final limit of 3 covers all three pages, so no page is torn down when switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        int mCurrentOrientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Returning to portrait resets the chat fragment's input panels.
            chatFragment.resetInputPanels();
        } else if (newConfig.orientation != mCurrentOrientation) {

        }
    }

    @Override
    public void finish() {
        // 聊天页有弹出的面板时先关闭面板，不退出

        if (viewPager == null || viewPager.getCurrentItem() != 0 || !chatFragment.hideOpenPanel()) {
            // The chat fragment gets the first chance only while page 0 is shown. If hideOpenPanel
            // returns true, a panel was closed and finishing is skipped. A null viewPager, meaning
            // setup has not run, finishes directly.
            super.finish();
        }
    }

    /**
     * Styles the tab strip and binds it to viewPager, which initViews must have created first.
     */
    private void initTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setBackgroundColor(getResources().getColor(R.color.deputy_app_color));
        tabStrip.setUnderlineColor(getResources().getColor(R.color.deputy_app_color));
        tabStrip.setTextSize(Logger.dpToPx(14.0F, this));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.app_color_main));
        tabStrip.setChooseTextColor(getResources().getColor(R.color.app_color_main));
        tabStrip.setTextColor(getResources().getColor(R.color.textColor2));
        tabStrip.setViewPager(viewPager);
        tabStrip.setDividerColor(getResources().getColor(R.color.deputy_app_color));
        tabStrip.setIndicatorHeight(10);
        // Selecting another page hides the soft keyboard.
        tabStrip.setOnPageChangeListener(new KeyboardHidingPageListener());
    }

    /**
     * Serves the activity's fragments list in order. getCount comes from that list, so with three
     * fragments only the first three of the five titles are asked for.
     */
    public class LiveRoomPagerAdapter extends FragmentPagerAdapter {

        private List<String> titles = new ArrayList<>();

        public LiveRoomPagerAdapter(FragmentManager fm, Context context) {
            super(fm);

            titles.add(context.getString(R.string.page_title_chat));
            titles.add(context.getString(R.string.page_title_rank));
            titles.add(context.getString(R.string.page_title_actor));
            titles.add(context.getString(R.string.page_title_online));
            titles.add(context.getString(R.string.liveroom_sextoy));
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the instances built in initViews rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {

            return super.getItemPosition(object);
        }
    }


    public class KeyboardHidingPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Uses the tab strip's window token to hide the keyboard from whatever field holds it.
            InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (in != null) {
                in.hideSoftInputFromWindow(tabStrip.getWindowToken(), 0);
            }
        }

    }

    @Override
    public void onEvent(EventMessage messageEvent) {
        long event = messageEvent.getId();
        if (event == 17179869184L) {
            // device control from the anchor
            if (null != liveInfo && (null == liveInfo.userInfo || messageEvent.getTime() == liveInfo.userInfo.userId)) {
                // Reached only when getTime equals the anchor's userId, or when the room has no
                // anchor info. The control values are passed straight to ctrlDev.
                CtrlInfo ctrlInfo = (CtrlInfo) messageEvent.getExtra();
                // 控制震动器件
                ClientUtils.getInstance().ctrlDev(ctrlInfo.enable, ctrlInfo.num, ctrlInfo.mode, ctrlInfo.pwm);
            }
        } else if (event == 17592186044416L) {
            // gift notification in the live room

            if (null != notifyMsgText) {

                // Each notice replaces the previous text. The text is cleared, then the sender and
                // anchor names are appended in the main color around plain text, ending with the
                // gift price.
                SysNotifyLiveRoom notifyLiveRoom = (SysNotifyLiveRoom) messageEvent.getExtra();

                if (null != notifyLiveRoom) {
                    notifyMsgLayout.setVisibility(View.VISIBLE);
                    notifyMsgText.setText("");
                    SpannableString nickName = new SpannableString(notifyLiveRoom.nickName + " ");
                    ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.app_color_main));
                    // The same span object is applied to both names.
                    nickName.setSpan(fcs, 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    notifyMsgText.append(nickName);
                    notifyMsgText.append("在频道 ");

                    SpannableString nickName2 = new SpannableString(notifyLiveRoom.liveUserNickName + " ");
                    nickName2.setSpan(fcs, 0, nickName2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    notifyMsgText.append(nickName2);

                    notifyMsgText.append("中刷了" + notifyLiveRoom.price + "金币的礼物");
                }
            }

        } else if (event == 70368744177664L) {
            // live room info loaded by id
            if (messageEvent.getType() == 0) {
                // Type 0 is success; a null payload leaves the screen without setup.
                liveInfo = (VedioLiveInfo) messageEvent.getExtra();
                if (null != liveInfo) {

                    // An open room plays its live stream; otherwise the recorded video URL is
                    // used. Setup then runs in the same order as in onCreate.
                    liveUrl = liveInfo.opening ? liveInfo.liveUrl : liveInfo.videoUrl;

                    initViews();

                    initTabStrip();

                    initPlayer();

                    if (null != liveInfo.userInfo) {
                        ClientUtils.getInstance().isAttentionUser(liveInfo.userInfo.userId);
                    }
                }
            }
        } else if (event == 72057594037927936L) {
            // whether the anchor is followed

            if (null != liveInfo && null != liveInfo.userInfo && liveInfo.userInfo.userId == messageEvent.getTime() && messageEvent.getType() == 0) {
                // Accepted only for the current anchor (userId equal to getTime) and a success
                // type. isFlag carries the followed state.
                attended = messageEvent.isFlag();
                refreshAttentionIcon();
            }
        } else if (event == 1048576L) {
            // follow / unfollow result
            hideLoading();
            if (messageEvent.getType() == 0) {
                // Extra 0 marks a follow. So a success with 0 means the user now follows the
                // anchor, and any other value means unfollowed.
                attended = (int) messageEvent.getExtra() == 0;
                refreshAttentionIcon();
                ToastUtils.show(this, (int) messageEvent.getExtra() == 0 ? "关注成功" : "取消关注成功");
            } else {
                ToastUtils.show(this, (int) messageEvent.getExtra() == 0 ? "关注失败" : "取消关注失败");
            }
        }
    }

    private void refreshAttentionIcon() {
        // Needs initPlayer to have set playerController.
        playerController.setAttentionIcon(attended);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_liveroom, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isFinish = false;
        if (item.getItemId() == android.R.id.home) {
            finish();
            isFinish = true;
        }

        // Home finishes the activity and consumes the event; other items go to the base class.
        return isFinish || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped until the player exists. The wake lock is reacquired only if onPause released
        // it, and any exception from start is ignored.
        if (player != null) {
            if (!wakeLockHeld) {
                acquireWakeLock();
            }
            try {
                player.start();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first tries to close a chat panel. Default handling runs only when no panel was
        // closed or there is no chat fragment.
        if (chatFragment == null || !chatFragment.panelHelper.closePanel()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The lock is released first. Player teardown is wrapped because player and
        // playerController are null when setup never ran, and errors are only printed.
        releaseWakeLock();
        try {
            player.stop();
            player.release();
            playerController.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
