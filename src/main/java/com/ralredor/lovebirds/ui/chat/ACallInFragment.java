/*
 * Incoming-call screen hosted by RealTimeCallActivity. In onAttach it copies the caller's info
 * from the host, and initViews needs that info, so onAttach must run first. The user can reject,
 * answer and later hang up the call. Speakerphone follows the sound checkbox, and the Bluetooth
 * button and toy switch are shown or hidden from device status and incoming events. While the toy
 * switch is on, a Visualizer samples the audio output. Every half second the fragment turns the
 * average sample size into a level from 1 to 5 and sends a matching vibration intensity through
 * ctrlDev. callActive, volumeLevel and visualizer carry this state between the switch callback and
 * the sampling code.
 */
package com.ralredor.lovebirds.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.play.MyMachineActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.CircleImageView;
import com.ralredor.lovebirds.widget.PressScaleListener;
import com.ralredor.lovebirds.widget.SwitchButton;

/**
 * 接听界面 fragment
 */

public class ACallInFragment extends BaseFragment implements SwitchButton.SwitchListener {


    @Bind(R.id.call_in_header_iv)
    CircleImageView mCallInHeaderIv; // 对方头像
    @Bind(R.id.call_in_nickname_tv)
    TextView mCallInNicknameTv; // 对方昵称
    @Bind(R.id.call_in_statu_tv)
    TextView mCallInStatuTv; // 接通状态
    @Bind(R.id.call_in_reject_ll)
    LinearLayout mCallInRejectLl; // 拒绝控件
    @Bind(R.id.call_in_answer_ll)
    LinearLayout mCallInAnswerLl; // 接听控件
    @Bind(R.id.callSuccess_reject)
    LinearLayout callSuccessReject;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.calling_bluetooth_iv)
    ImageView callingBluetoothIv;
    @Bind(R.id.calling_sound_iv)
    CheckBox callingSoundIv;
    @Bind(R.id.calling_switch_toys_btn)
    SwitchButton callingSwitchToysBtn;

    /**
     * Filled in onAttach from the host activity, and read by initViews without a null check.
     */
    private UserInfo userInfo;
    private ServerInfo serverInfo;

    /**
     * Goes up by one on each timer tick and is never reset, so it counts the seconds since
     * startCallTimer began the timer.
     */
    private int callSeconds;  // 通话时长

    protected AudioManager audioManager; // 声音控制

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_call_in, container, false);
        ButterKnife.bind(this, rootView);
        // 玩具连接状态与蓝牙扫描事件
        registerEvents(4503608217305088L);
        initViews();
        initAudio();
        return rootView;
    }

    private void initAudio() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // The call starts with speakerphone off, and the sound checkbox turns it back on.
        disableSpeaker();
    }


    private void initViews() {
        PressScaleListener pressScaleListener = new PressScaleListener();
        mCallInRejectLl.setOnTouchListener(pressScaleListener);
        mCallInAnswerLl.setOnTouchListener(pressScaleListener);

        ImageManager.getInstance().loadAvatar(userInfo.gender, userInfo.portraitUrl, mCallInHeaderIv);

        mCallInNicknameTv.setText(userInfo.nickName);

        callingSoundIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) { // 开启扬声器
                    enableSpeaker();
                } else { // 关闭扬声器
                    disableSpeaker();
                }
            }
        });

        // Status 3 gives the same view state as the connected branch in onEvent: the Bluetooth
        // button is hidden and the toy switch is shown.
        if (ClientUtils.getInstance().getDeviceStatus() == 3) {
            callingBluetoothIv.setVisibility(View.INVISIBLE);
            callingSwitchToysBtn.setVisibility(View.VISIBLE);
        }

        callingSwitchToysBtn.setChangeListener(this);
    }


    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);

        long evid = event.getId();
        if (evid == 8589934592L) { // 收到玩具连接状态改变的通知

            int msgId = event.getType();
            if (msgId == 3) {  // 已连接
                ToastUtils.show(getActivity(), "成功连接到玩具");
                callingBluetoothIv.setVisibility(View.INVISIBLE);
                callingSwitchToysBtn.setVisibility(View.VISIBLE);
            } else if (msgId == 1) { // 断开
                ToastUtils.show(getActivity(), "玩具连接断开");
                callingBluetoothIv.setVisibility(View.VISIBLE);
                // On disconnect the switch becomes GONE rather than INVISIBLE, so it gives up its
                // layout space. Other event types leave the views unchanged.
                callingSwitchToysBtn.setVisibility(View.GONE);
            }
        } else if (evid == 4503599627370496L) {  // 收到扫描蓝牙回复

            if (event.getType() == 5) { // 扫描完成
                callingBluetoothIv.setVisibility(View.VISIBLE);
                callingSoundIv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A visualizer exists only after the switch was first turned on. The ctrlDev call here is
        // the same intensity-0 command that onSwitchChanged sends when the switch goes off.
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
            ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Runs before super and turns speakerphone back on when the fragment ends. If initAudio
        // never ran, the resulting exception is caught inside enableSpeaker.
        enableSpeaker();
        super.onDestroy();
        if (callTimer != null)
            callTimer.cancel();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts fail with ClassCastException if the host is not a RealTimeCallActivity.
        userInfo = ((RealTimeCallActivity) activity).userInfo;
        serverInfo = ((RealTimeCallActivity) activity).serverInfo;
    }

    @OnClick({R.id.call_in_reject_ll, R.id.call_in_answer_ll, R.id.calling_bluetooth_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calling_bluetooth_iv: // 连接设备
                // The device page opens only when status is not 3, so tapping the button while
                // connected does nothing.
                if (ClientUtils.getInstance().getDeviceStatus() != 3) {
                    Intent intent = new Intent(getActivity(), MyMachineActivity.class);
                    intent.putExtra("needBack", 1);
                    startActivityForResult(intent, 1231);
                }
                break;
            case R.id.call_in_reject_ll: // 拒绝对方
                ClientUtils.getInstance().operateEMCall(2, "");
                ClientUtils.getInstance().updataCallMessage(3, 0L, 0L);
                ((RealTimeCallActivity) getActivity()).hungUp = true;
                getActivity().finish();
                disableSpeaker();
                break;
            case R.id.call_in_answer_ll: // 应答
                // Answering swaps the reject and answer controls for the hang-up control. The
                // duration timer does not start here; it starts only in startCallTimer.
                ClientUtils.getInstance().operateEMCall(1, "");
                mCallInRejectLl.setVisibility(View.GONE);
                mCallInAnswerLl.setVisibility(View.GONE);
                callSuccessReject.setVisibility(View.VISIBLE);
                break;


        }
    }

    /**
     * 免提播放
     */
    protected void enableSpeaker() {
        try {

            // The speaker is switched only when it is currently off, but the communication mode is
            // set on every call.
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭免提
     */
    protected void disableSpeaker() {
        try {
            // The null check lets this run before initAudio has fetched the AudioManager.
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示通话时长
     */
    public void startCallTimer() {
        mCallInStatuTv.setText(R.string.call_accepted);
        mCallInStatuTv.setText(R.string.app_network_normal);
        // Starts one-second ticks, and each tick adds to callSeconds and redraws timeTv.
        callTimer.start();
    }

    /**
     * 挂断
     */
    @OnClick(R.id.callSuccess_reject)
    public void onClick() {
        ClientUtils.getInstance().operateEMCall(3, "");
        // The timer is cancelled before finish() so no tick runs while the screen is closing.
        callTimer.cancel();
        getActivity().finish();
    }

    @Override
    public void onSwitchChanged(boolean isOn) {
        // adjustVibration reads this flag, so turning the switch off stops any further intensity
        // being sent, even while capture is still running.
        callActive = isOn;
        if (isOn) {
//            控制启动
//            打开振动开关
            if (visualizer == null) {
                // The first switch-on creates the visualizer. Later switch-ons reuse it and only
                // re-enable capture.
                initVisualizer();
            } else {
                visualizer.setEnabled(true);
            }
        } else {
//            控制断开
//            关闭振动开关
            if (visualizer != null) {
                visualizer.setEnabled(false);
            }
            ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
            // Resetting to 0 forces a send on the next switch-on, because computed levels are
            // always 1 to 5. For example, a level of 3 before and after the toggle still differs
            // from 0 and gets sent.
            volumeLevel = 0;
        }
    }

    private boolean callActive;


    /**
     * A 24-hour countdown with a one-second interval is used as a count-up clock. With an empty
     * onFinish, ticks simply stop after 86400 seconds. After 75 ticks, callSeconds is 75.
     */
    private CountDownTimer callTimer = new CountDownTimer(24 * 60 * 60 * (long) 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            callSeconds += 1;
            timeTv.setText(TimeUtil.formatSecondsAsClock(callSeconds));

        }

        @Override
        public void onFinish() {
        }
    };

    private Visualizer visualizer;


    private void initVisualizer() {
        // Audio session 0 makes the Visualizer capture the device's global output mix rather than
        // one player.
        visualizer = new Visualizer(0);
        visualizer.setEnabled(false);     //不要忘记提前禁用
        // The smallest supported capture size is used, which keeps each waveform array as short as
        // possible.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);//设置采样大小
        Visualizer.OnDataCaptureListener listener = new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
//                获取采样的数据，数组长度就是采样大小(capture_size)

                adjustVibration(bytes);
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int i) {

            }
        };
        // Capture runs at half the maximum rate with both waveform and FFT requested, but only the
        // waveform callback does any work.
        visualizer.setDataCaptureListener(listener, Visualizer.getMaxCaptureRate() / 2, true, true);

        //使能
        visualizer.setEnabled(true);
    }

    private long lastVolumeTime = 0;
    private int volumeLevel = 0;

    /**
     * Runs at most once per 500 ms; because lastVolumeTime starts at 0, the first capture always
     * passes. It averages the absolute byte values and maps the average to a level. An average of
     * 103 gives level 4, so intensity is 4*255/5 = 204. Level 5 gives 255, and level 1 gives 51.
     */
    private void adjustVibration(byte[] adatas) {
        long currentVolumeTime = System.currentTimeMillis();
        if ((currentVolumeTime - lastVolumeTime) >= 500) { // 每0.5秒分析一次
            lastVolumeTime = currentVolumeTime;
            int sum = 0;
            for (int i = 0; i < adatas.length; i++) {
                sum += Math.abs(adatas[i]);
            }
            sum = sum / adatas.length;
            int level = 0;
            if (sum <= 100) {
                level = 5;
            } else if (sum > 100 && sum <= 105) {
                level = 4;
            } else if (sum > 105 && sum <= 110) {
                level = 3;
            } else if (sum > 110 && sum <= 120) {
                level = 2;
            } else {
                level = 1;
            }

            // A command is sent only when the level changes and the toy switch is on, so steady
            // sound sends nothing.
            if (level != volumeLevel && callActive) {
                volumeLevel = level;
                int intenscity = level * 255 / 5;
                ClientUtils.getInstance().ctrlDev(1, 1, 1, intenscity);
            }
        }

    }
}
