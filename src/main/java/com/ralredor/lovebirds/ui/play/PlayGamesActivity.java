/*
 * Hosts one game inside the fragmentTag_fl container and sends its note output either to the
 * phone's vibrator or to the device through ClientUtils. onCreate binds the views, reads the
 * device status and then picks the fragment and title from the intent's "position" extra.
 * Fragments report back through the PlayCallback methods. useVibrator is shared state: it starts
 * from getDeviceStatus(), onEvent changes it, and onNote reads it on every call, including the
 * stop calls made from the back button, the back key and onDestroy.
 */
package com.ralredor.lovebirds.ui.play;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.play.videoplayer.VideoPlayerFragment;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 玩游戏中心的游戏界面
 */
public class PlayGamesActivity extends BaseActivity implements PlayCallback {

    @Bind(R.id.replayBar)
    public LinearLayout playBarRootView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.commit_bt)
    ImageView commitBt;

    private FragmentManager fragmentManager;
    private Vibrator vibrator;
    /**
     * This is true unless the device status is 3. While it is true, notes drive the local vibrator
     * instead of ctrlDev. After startup only onEvent changes it: status 3 sets it false, status 1
     * sets it true, and any other status leaves it as it was.
     */
    private boolean useVibrator;
    private List<String> tabNames = new ArrayList<String>();
    //点击的位置
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playgames);
        getSupportActionBar().hide();
        // Binding must follow setContentView so that the views exist. initViews and initTabs
        // dereference the bound fields, so they must run after this line.
        ButterKnife.bind(this);

        //注册事件
        startTimer(8589934592L);
        initViews();
        initListeners();
        initTabs();
    }

    private void initViews() {
        commitBt.setVisibility(View.VISIBLE);
        // This is the vibrator that onNote uses whenever useVibrator is true.
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        if (ClientUtils.getInstance().getDeviceStatus() != 3) {
            useVibrator = true;
        } else {
            useVibrator = false;
        }
        fragmentManager = getSupportFragmentManager();
    }

    private void initListeners() {
    }

    /**
     * All five labels are added to tabNames, but only positions 0, 3 and 4 add a fragment.
     * Position 1, position 2 or any other value leaves both the container and the title empty.
     */
    private void initTabs() {
        tabNames.add("金手指");
        tabNames.add("擦火花");
        tabNames.add("经典模式");
        tabNames.add("共振音乐");
        tabNames.add("共振电影");

        // This picks the same icon mapping that onEvent applies later: status 3 gives the "_on"
        // image, and any other status gives the "_off" one.
        if (ClientUtils.getInstance().getDeviceStatus() == 3) {
            commitBt.setImageResource(R.mipmap.icon_tonghua_lanya_on);
        } else {
            commitBt.setImageResource(R.mipmap.icon_tonghua_lanya_off);
        }

        //取出点击的游戏对应位置,此位置跟打开fragment的名称相对应
        position = getIntent().getIntExtra("position", 0);
        switch (position) {
            case 0:
                titleTv.setText("金手指");
                GoldFingerFragment goldFingerFragment = new GoldFingerFragment();
                fragmentManager.beginTransaction().add(R.id.fragmentTag_fl, goldFingerFragment).commit();
                break;
            case 3:
                titleTv.setText("共振音乐");
                // Positions 3 and 4 share VideoPlayerFragment. They differ only in the argument
                // passed to newInstance: 1 here and 0 for position 4.
                VideoPlayerFragment musicFragment = VideoPlayerFragment.newInstance(1);
                fragmentManager.beginTransaction().add(R.id.fragmentTag_fl, musicFragment).commit();
                break;
            case 4:
                titleTv.setText("共振电影");
                VideoPlayerFragment videoFragment = VideoPlayerFragment.newInstance(0);
                fragmentManager.beginTransaction().add(R.id.fragmentTag_fl, videoFragment).commit();
                break;
            default:
                break;
        }
    }

    /**
     * When useVibrator is true, onNote only cancels the local vibrator, so the two ctrlDev calls
     * are the only zero-state commands sent to the device, with second argument 1 and then 2. When
     * it is false, onNote has already sent ctrlDev(0, 0, 0, 0) and no more is sent.
     */
    @OnClick(R.id.back_bt)
    public void onClick() {
        onNote(0, 0, 0, 0);
        if (useVibrator) {
            ClientUtils.getInstance().ctrlDev(0, 1, 0, 0);
            ClientUtils.getInstance().ctrlDev(0, 2, 0, 0);
        }
        finish();
    }

    @Override
    public void onEvent(EventMessage message) {
        // Only messages with id 8589934592L are handled, which matches the id passed to startTimer
        // in onCreate. Statuses other than 3 and 1 are only logged.
        if (message.getId() == 8589934592L) {
            final int status = message.getType();
            if (status == 3) {
                useVibrator = false;
            } else if (status == 1) {
                useVibrator = true;
            }

            Log.d("PlayGamesActivity", "onEvent: " + status);
            //根据不同的连接状态设置不同的背景和图标
            if (status == 3) {
                commitBt.setImageResource(R.mipmap.icon_tonghua_lanya_on);
            } else if (status == 1) {
                commitBt.setImageResource(R.mipmap.icon_tonghua_lanya_off);
            }
        }
    }

    /**
     * On the vibrator path, state 1 vibrates for 100 ms and any other state cancels the vibrator;
     * left, right and middle are ignored. On the device path, all four values go to ctrlDev
     * unchanged.
     */
    @Override
    public void onNote(int state, int left, int right, int middle) {
        if (useVibrator) {
            Logger.log("vibrating");
            if (state == 1) {
                vibrator.vibrate(100);
            } else {
                vibrator.cancel();
            }
        } else {
            ClientUtils.getInstance().ctrlDev(state, left, right, middle);
        }
    }

    @Override
    public void onSoundChanged(boolean mute) {
        // The mute flag is not read, so both true and false send the same ctrlDev(0, 1, 0, 0).
        ClientUtils.getInstance().ctrlDev(0, 1, 0, 0);
    }

    //处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is skipped, so the default back handling never runs.
        // This method alone decides whether to finish or to rotate.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log("tester","KEYCODE_BACK");
            onNote(0, 0, 0, 0);
            if (useVibrator) {
                ClientUtils.getInstance().ctrlDev(0, 1, 0, 0);
                ClientUtils.getInstance().ctrlDev(0, 2, 0, 0);
            }
            // While landscape is requested, the first back press only switches the request to
            // portrait and the screen stays open. A second press, now in portrait, finishes it.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    //activity被销毁时关闭震动
    @Override
    protected void onDestroy() {
        // The stop note runs even during teardown, which cancels vibration or sends ctrlDev(0, 0,
        // 0, 0) depending on useVibrator.
        super.onDestroy();
        //停止震动或音乐播放
        onNote(0, 0, 0, 0);
    }
}
