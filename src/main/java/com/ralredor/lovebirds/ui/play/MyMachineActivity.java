/*
 * Shows the user's device screen. It tracks whether the Bluetooth device is connected, runs a
 * timed search with a spinning icon and countdown text, and opens either a play screen or the
 * experience screen. Connection state comes from ClientUtils' device status, read in onCreate and
 * onResume, and from onEvent, where type 3 means connected and type 1 disconnected; refreshStatus
 * turns the status into labels. startSearch starts searchTimer, the rotation and a BLE connect
 * together, and onFinish, a connect event or leaving the screen stops the countdown.
 */
package com.ralredor.lovebirds.ui.play;

import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.shop.OrderInfoActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

public class MyMachineActivity extends BaseActivity {
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.lableOne_tv)
    TextView lableOneTv;
    @Bind(R.id.lableOne_det_tv)
    TextView lableOneDetTv;
    @Bind(R.id.toPlay_rl)
    RelativeLayout toPlayRl;
    @Bind(R.id.lableTwo_tv)
    TextView lableTwoTv;
    @Bind(R.id.lableTwo_det_tv)
    TextView lableTwoDetTv;
    @Bind(R.id.toBuyMachine_rl)
    RelativeLayout toBuyMachineRl;
    @Bind(R.id.imageView_toPlay)
    ImageView firstLableIv;
    @Bind(R.id.startToSearch_iv)
    ImageView startToSearchIv;
    @Bind(R.id.animalSearch_iv)
    ImageView animalSearchIv;
    @Bind(R.id.reSearch_tv)
    TextView reSearchTv;
    @Bind(R.id.startToSearch_tv)
    TextView startToSearchTv;
    private LinearLayout searchLayout;
    private LinearLayout noFoundLayout;
    private Button cancelSearchBtn;
    private Button noFoundCancelBtn;
    private Button reConnectBtn;
    private View searchDialogView;
    ObjectAnimator rotateAnimator;
    /**
     * Guards startSearch against restarting a search that is already running. It is set true after
     * each started search and after a connect event.
     */
    private boolean isSearching = false;
    private int searchState = 0;
    /**
     * Seconds shown in the search text, reset to 30 before each search and after onFinish.
     */
    int countdownSeconds = 30;
    /**
     * Ticks of the current search; every fifteenth tick triggers a status check.
     */
    private int tickCount = 0;
    /**
     * Cached ClientUtils device status; this class treats 3 as connected.
     */
    private int deviceStatus;
    private boolean isConnected = false;
    /**
     * Request code for the Bluetooth enable prompt, checked again in onActivityResult.
     */
    private static int REQUEST_ENABLE_BT = 12123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymachine);
        this.getSupportActionBar().hide();
        ButterKnife.bind(this);
        this.getSupportActionBar().hide();
        // The constant passed here is the same one onEvent requires as the event id.
        startTimer(8589934592L);
        // Read before initTitle, because its refreshStatus call uses this cached value.
        deviceStatus = ClientUtils.getInstance().getDeviceStatus();
        initSearchDialog();
        initDialogButtons();
        initTitle();
    }

    private void initSearchDialog() {
        searchDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_blu_search, null);
        cancelSearchBtn = (Button) searchDialogView.findViewById(R.id.searchCancle_btn);
        noFoundCancelBtn = (Button) searchDialogView.findViewById(R.id.noFoundCancle_btn);
        reConnectBtn = (Button) searchDialogView.findViewById(R.id.noFoundReConne_Btn);
        searchLayout = (LinearLayout) searchDialogView.findViewById(R.id.searchView_ll);
        noFoundLayout = (LinearLayout) searchDialogView.findViewById(R.id.noFoundBlu_ll);
    }

    private void initDialogButtons() {
        // One listener serves all three dialog buttons. Both cancel buttons stop the countdown.
        // Reconnect calls startSearch and then starts the timer again, which restarts the
        // countdown even when startSearch's guard skipped the search.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.searchCancle_btn://点击取消
                        searchTimer.cancel();
                        break;
                    case R.id.noFoundCancle_btn://未找到时取消
                        searchTimer.cancel();
                        break;
                    case R.id.noFoundReConne_Btn://未找到时重新搜索
                        startSearch();
                        searchTimer.start();
                        break;
                    default:

                        break;
                }
            }
        };
        cancelSearchBtn.setOnClickListener(onClickListener);
        noFoundCancelBtn.setOnClickListener(onClickListener);
        reConnectBtn.setOnClickListener(onClickListener);
    }

    private void initTitle() {
        // needBack 1 opens the screen only to connect: the play and buy rows are hidden, and
        // onEvent finishes with a result once a device connects.
        if ((getIntent() != null) && (getIntent().getIntExtra("needBack", 0) == 1)) {
            titleTv.setText("连接神器");
            toPlayRl.setVisibility(View.GONE);
            toBuyMachineRl.setVisibility(View.GONE);
        } else {
            titleTv.setText("我的神器");
        }
        refreshStatus(deviceStatus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is re-read on every return, since it may have changed while another screen was in
        // front.
        deviceStatus = ClientUtils.getInstance().getDeviceStatus();
        refreshStatus(deviceStatus);
    }

    public void refreshStatus(int newVlue) {
        // Status 3 shows the self-play label and the connected texts. Any other status shows the
        // experience label and the search prompt, and only this branch changes the visibility of
        // the search views.
        if (newVlue == 3) {
            lableOneTv.setText("自娱自乐");
            firstLableIv.setImageResource(R.drawable.icon_mine_apply_ziyuzile);
            isConnected = true;
            reSearchTv.setText("神器连接成功");
            startToSearchTv.setText("神器连接成功");
        } else {
            isConnected = false;
            firstLableIv.setImageResource(R.drawable.icon_mine_apply_monitiyan);
            lableOneTv.setText("模拟体验");
            reSearchTv.setVisibility(View.GONE);
            startToSearchIv.setVisibility(View.VISIBLE);
            startToSearchTv.setText("点击开始搜索神器");
        }
        Log.d("MyMachineActivity", "reFreshText: " + deviceStatus);
    }

    @OnClick({R.id.back_bt, R.id.startToSearch_iv, R.id.reSearch_tv, R.id.toPlay_rl, R.id.toBuyMachine_rl, R.id.startToSearch_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                searchTimer.cancel();
                finish();
                break;
            case R.id.startToSearch_iv://开始搜索神器
                // Without Bluetooth support the user gets a toast and nothing else happens.
                if (!Logger.isBluetoothSupported(this)) {
                    ToastUtils.showWithContext("您的设备不支持蓝牙！", this);
                    return;
                }
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    // A disabled adapter triggers the system enable prompt, and the search then
                    // starts from onActivityResult instead of here.
                    if (!bluetoothAdapter.isEnabled()) {
                        Intent bluetooth = new Intent();
                        bluetooth.setAction("android.bluetooth.adapter.action.REQUEST_ENABLE");
                        startActivityForResult(bluetooth, REQUEST_ENABLE_BT);
                    } else {
                        // isSearching is set only after startSearch returns, so its guard sees the
                        // value from before this click.
                        if (!isConnected) {
                            startSearch();
                            isSearching = true;
                        }
                    }
                }
                break;
            case R.id.reSearch_tv://神器未找到时重新搜索
                // The retry resets the countdown first, but startSearch still does nothing when
                // status is 3 or a search is running.
                countdownSeconds = 30;
                startSearch();
                isSearching = true;
                break;
            case R.id.toPlay_rl://开始玩耍
                // A connected device leads to PlayMyselfActivity, and otherwise the user goes to
                // ExperienceActivity.
                if (isConnected) {//自娱自乐
                    startActivity(new Intent(MyMachineActivity.this, PlayMyselfActivity.class));
                } else {//模拟体验
                    startActivity(new Intent(MyMachineActivity.this, ExperienceActivity.class));
                }
                break;
            case R.id.toBuyMachine_rl://直接去购买
                Intent intent = new Intent(MyMachineActivity.this, OrderInfoActivity.class);
                //goodId
                intent.putExtra("product_id", 1638);
                startActivity(intent);
                break;
        }
    }

    //搜索倒计时
    private CountDownTimer searchTimer = new CountDownTimer(31 * 1000 + 1000, 1000) {
        // searchTimer runs 32 seconds with one tick per second, the same length as the rotation
        // animation. start restarts it from the full length, and cancel stops it without calling
        // onFinish.
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("MyMachineActivity", "onTick: " + deviceStatus + "--------------" + tickCount % 15);
            // Counting before the check means the check runs on every fifteenth tick, such as
            // ticks 15 and 30 of one full search. It starts a new connection attempt when the live
            // status differs from the cached one.
            tickCount++;
            //每15次计时若设备状态有变化则重新连接
            if (tickCount != 0 && ((tickCount % 15) == 0) && (deviceStatus != ClientUtils.getInstance().getDeviceStatus())) {
                Log.d("MyMachineActivity", "onTick: -----------------");
                ClientUtils.getInstance().connectBle();
            }
            // The post-decrement shows the current count and then lowers it, so the first tick
            // shows 30.
            startToSearchTv.setText("正在搜索设备" + countdownSeconds-- + "S......");
        }

        @Override
        public void onFinish() {
            // A search that runs out resets both counters, stops the spin and shows the failure
            // text with a visible retry link.
            countdownSeconds = 30;
            tickCount = 0;
            stopRotateAnimation();
            isSearching = false;
            animalSearchIv.setVisibility(View.VISIBLE);
            startToSearchIv.setVisibility(View.GONE);
            startToSearchTv.setText("搜索失败");
            reSearchTv.setVisibility(View.VISIBLE);
            reSearchTv.setText("重新搜索");
        }
    };

    public void startSearch() {
        // Starts only when the device is not connected and no search is running, and it starts the
        // timer, the spin and connectBle together.
        if (deviceStatus != 3 && !isSearching) {
            countdownSeconds = 30;
            startRotateAnimation();
            searchTimer.start();
            reSearchTv.setVisibility(View.GONE);
            animalSearchIv.setVisibility(View.VISIBLE);
            startToSearchIv.setVisibility(View.VISIBLE);
            ClientUtils.getInstance().connectBle();
        }
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // Events with any other id are ignored.
        if (eventMessage.getId() == 8589934592L) {
            switch (eventMessage.getType()) {
                case 3:
                    isConnected = true;
                    // isSearching stays true after connecting, so startSearch refuses to begin a
                    // new search.
                    isSearching = true;
                    reSearchTv.setVisibility(View.VISIBLE);
                    reSearchTv.setText("神器链接成功");
                    startToSearchTv.setText("神器链接成功!");
                    startToSearchIv.setVisibility(View.GONE);
                    animalSearchIv.setVisibility(View.GONE);
                    searchTimer.cancel();
                    stopRotateAnimation();
                    deviceStatus = ClientUtils.getInstance().getDeviceStatus();
                    refreshStatus(deviceStatus);
                    Log.d("MyMachineActivity", "onEvent: " + ClientUtils.getInstance().getDeviceStatus());
                    ToastUtils.show(this, "成功连接到玩具");
                    // When opened with needBack 1, the screen closes with result code 1231 as soon
                    // as a device connects.
                    if (getIntent().getIntExtra("needBack", 0) == 1) {
                        setResult(1231);
                        finish();
                    }
                    break;
                case 1://断开链接
                    // A disconnect sets the cached status to 0 and clears the tick count, so the
                    // next search starts fresh.
                    isConnected = false;
                    deviceStatus = 0;
                    isSearching = false;
                    tickCount = 0;
                    refreshStatus(deviceStatus);
                    reSearchTv.setVisibility(View.GONE);
                    reSearchTv.setText("重新搜索");
                    startToSearchIv.setVisibility(View.VISIBLE);
                    animalSearchIv.setVisibility(View.VISIBLE);
                    startToSearchTv.setText("点击开始搜索");
                    break;
            }
        }
    }

    public void startRotateAnimation() {
        if (rotateAnimator == null) {
            // Spins the icon thirty full turns back to zero over 32000 ms, the timer's full
            // length. The animator is built lazily and dropped by stopRotateAnimation, so each
            // search after a stop gets a new one.
            rotateAnimator = ObjectAnimator.ofFloat(animalSearchIv, "rotation", 30f * 360, 0f);
            rotateAnimator.setDuration(32000);
        }
        rotateAnimator.start();
    }

    public void stopRotateAnimation() {
        // Does nothing if the animator is absent or not running, and in that case keeps it for the
        // next start.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
            animalSearchIv.clearAnimation();
            rotateAnimator = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is true only between onStart and onStop, which is while this screen is visible.
        ClientUtils.getInstance().setSharedPrefsBool("key_auto_ble_yes", true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ClientUtils.getInstance().setSharedPrefsBool("key_auto_ble_yes", false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The timer and spin are stopped before finishing, because a running CountDownTimer
            // keeps calling onTick on these views after the activity ends.
            searchTimer.cancel();
            stopRotateAnimation();
            finish();
            isHandled = true;
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, meaning the user enabled Bluetooth, so the search begins now.
        if ((requestCode == REQUEST_ENABLE_BT) && (resultCode == -1)) {
            startSearch();
            isSearching = true;
        }
    }
}
