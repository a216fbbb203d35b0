/*
 * Screen where the current user records a voice introduction of up to 15 seconds, sets a price
 * from 1 to 1000, and submits both to become or update a service provider. A single progress
 * button changes role on voiceUrl. While it is null, holding the button records through
 * EaseVoiceRecorderView and recordCountDown draws the progress. Once it is set, tapping plays the
 * clip and playCountDown tracks playback. Server replies arrive asynchronously in onEvent, which
 * either fills in existing provider data or handles the answer to a submit. onCreate binds the
 * views with ButterKnife before it wires the touch listener that uses them.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.AnimDownloadProgressButton;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.EaseVoiceRecorderView;

/**
 * 申请成为服务者界面
 */
public class ApplyServerActivity extends BaseActivity implements View.OnClickListener
        , EaseVoiceRecorderView.RecordFinishListener, EaseVoiceRecorderView.DurationListener
        , EaseVoiceRecorderView.StopPlayListener {
    @Bind(R.id.back_bt)
    ImageButton mBackBt;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.loading_btn)
    AnimDownloadProgressButton mLoadingBtn;
    @Bind(R.id.set_price_ll)
    LinearLayout mSetPriceLl;
    @Bind(R.id.apply_server_btn)
    Button mApplyServerBtn;
    @Bind(R.id.apply_price_tv)
    TextView mApplyPriceTv;
    @Bind(R.id.apply_record_ease_rv)
    EaseVoiceRecorderView mApplyRecordEaseRv;
    @Bind(R.id.apply_del_voice_iv)
    ImageView mApplyDelVoiceIv;
    @Bind(R.id.apply_hint_tv)
    TextView mApplyHintTv;

    /**
     * Created lazily on the first tap of set_price_ll and reused afterwards. priceEditText is its
     * input field and stays null until then.
     */
    private Dialog priceDialog;
    private EditText priceEditText;

    /**
     * Whether this is null is the mode switch for mLoadingBtn: null means press to record,
     * non-null means tap to play.
     */
    private String voiceUrl; // 录制好的voice

    /**
     * Starts at 1 and is replaced only by a validated value from the price dialog or by the price
     * in a provider-info event.
     */
    private int price = 1;
    /**
     * Set false when the 15-second limit ends a recording while the finger is still down. The next
     * ACTION_UP is then swallowed instead of starting playback, and that swallowed release sets it
     * back to true.
     */
    private boolean canPlay = true;

    // 录制音频按钮的计时器
    private CountDownTimer recordCountDown = new CountDownTimer(15 * 1000, 100) {

        // Elapsed time drives both the label and the percentage with integer division. With 9800
        // ms left, elapsed is 5200, which gives "5" seconds and 5200*100/15000 = 34 percent.
        @Override
        public void onTick(long millisUntilFinished) {
            mLoadingBtn.setState(1);
            mLoadingBtn.setProgressText("正在录制" + (15 * 1000 - millisUntilFinished) / 1000 + "秒", (15 * 1000 - millisUntilFinished) * 100 / (15 * 1000));
        }

        @Override
        public void onFinish() {
            // Runs when 15 seconds pass before the finger is lifted. The recorder is told to
            // finish, with this activity as its callback.
            mApplyRecordEaseRv.finishRecording(ApplyServerActivity.this);
            canPlay = false;
        }
    };
    /**
     * Length of the current clip in milliseconds. It comes from the recorder's length value, is
     * replaced by the playback duration when one is reported, and is sent to the server in whole
     * seconds.
     */
    private int voiceDurationMs;
    /**
     * Rebuilt for each playback in onDurationKnown, so it is null until the first playback.
     */
    private CountDownTimer playCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listen for the server-update and chat-basic events
        startTimer(1407374883553280L);
        setContentView(R.layout.activity_apply_server);
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        // Bit value 8 of identityCode marks an existing provider. The screen then requests the
        // current provider details and turns into an edit form.
        int identityCode = LBAppliction.getCurrentUser().identityCode;
        if ((identityCode & 8) > 0) {
            ClientUtils.getInstance().getChatBasic(LBAppliction.getCurrentUser().userId);
            mTitleTv.setText("修改服务者信息");
            mApplyServerBtn.setText("确定");
        } else {
            mTitleTv.setText("申请成为服务者");
        }

        // The hint string resource holds HTML markup, which is rendered as styled text.
        mApplyHintTv.setText(Html.fromHtml(getResources().getString(R.string.apply_hint)));

        setupLoadingButton();
    }

    private void setupLoadingButton() {
        // Returning false hands the event on to normal click handling, which is how a tap reaches
        // onClick once a clip exists. Returning true consumes the event.
        mLoadingBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (voiceUrl != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Consumes the release that follows an automatic stop at the 15-second
                        // limit, so lifting the finger does not at once play the new clip.
                        if (!canPlay) {
                            canPlay = true;
                            return true;
                        }
                    }
                    return false;
                } else {
                    // In record mode the countdown only draws progress. Cancelling it on release
                    // or cancel keeps its onFinish from stopping a recording that has already
                    // ended. The recorder view's handleTouch decides whether the event is
                    // consumed.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            recordCountDown.start();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            recordCountDown.cancel();
                            break;
                    }
                    return mApplyRecordEaseRv.handleTouch(v, event, ApplyServerActivity.this);
                }
            }
        });

        mLoadingBtn.setProgressText("按住录制自己的语音", 100);
    }

    @OnClick({R.id.back_bt, R.id.apply_server_btn, R.id.loading_btn, R.id.set_price_ll, R.id.apply_del_voice_iv})
    @Override
    public void onClick(View v) {
        // Also receives the price dialog's commit and cancel buttons, which are registered with
        // this listener when the dialog is built rather than through the annotation.
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.loading_btn:
                // Ignored while no clip exists or while canPlay is false. Any playback in progress
                // is stopped and its countdown cancelled first, so the old progress timer does not
                // keep running alongside the new playback.
                if (voiceUrl != null && canPlay) {
                    if (mApplyRecordEaseRv.isPlaying()) {
                        mApplyRecordEaseRv.stopPlayback();

                        if (playCountDown != null) {
                            playCountDown.cancel();
                        }
                    }

                    mApplyRecordEaseRv.setOnStopPlayListening(this);
                    mApplyRecordEaseRv.playVoiceFile(voiceUrl, this);
                }
                break;
            case R.id.apply_del_voice_iv:
                // Clearing voiceUrl puts the touch listener back into record mode. Playback and
                // its timer are stopped so nothing updates the button label afterwards.
                voiceUrl = null;
                if (mApplyRecordEaseRv.isPlaying()) {
                    mApplyRecordEaseRv.stopPlayback();
                }

                if (playCountDown != null) {
                    playCountDown.cancel();
                }
                mApplyDelVoiceIv.setVisibility(View.GONE);
                mLoadingBtn.setProgressText("按住录制自己的语音", 100);
                break;
            case R.id.set_price_ll:
                if (priceDialog == null) {
                    priceDialog = new Dialog(this, R.style.IDialog);
                    priceDialog.setContentView(R.layout.dialog_apply_server);
                    priceEditText = (EditText) priceDialog.findViewById(R.id.apply_price_et);
                    priceEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // A leading zero clears the whole field, so the price can never start
                            // with 0; typing "0" first leaves the field empty.
                            if (s.toString().length() > 0 && s.toString().subSequence(0, 1).equals("0")) {
                                priceEditText.setText("");
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    priceDialog.findViewById(R.id.apply_commit_btn).setOnClickListener(this);
                    priceDialog.findViewById(R.id.apply_cannel_btn).setOnClickListener(this);
                }

                // The hint shows the price currently in effect, for example 1 before any change.
                priceEditText.setHint(Integer.toString(price));
                priceDialog.show();
                break;
            case R.id.apply_server_btn:
                // Without a recorded or loaded clip the tap does nothing. Duration is sent in
                // whole seconds, so 7400 ms becomes 7. The loading indicator stays until onEvent
                // receives the reply.
                if (voiceUrl != null) {
                    ClientUtils.getInstance().editServerUser(voiceUrl, price, voiceDurationMs / 1000);
                    showLoading("");
                }
                break;
            case R.id.apply_cannel_btn:
                if (priceDialog != null) {
                    priceDialog.dismiss();
                }
                break;
            case R.id.apply_commit_btn:
                try {
                    // Empty or non-numeric text makes valueOf throw, and the catch shows the same
                    // range message as an out-of-range value such as 0 or 1001.
                    int price = Integer.valueOf(priceEditText.getText().toString());
                    if (price > 1000 || price < 1) {
                        ToastUtils.show(this, "必须输入1 - 1000的数值");
                    } else {
                        this.price = Integer.valueOf(priceEditText.getText().toString());
                        // The price is passed to the format both as an integer string and divided
                        // by 100, so 250 gives "250" and "2.5".
                        mApplyPriceTv.setText(getResources().getString(R.string.server_price,
                                Integer.toString(this.price), Float.toString(this.price / 100F)));
                        if (priceDialog != null) {
                            priceDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(this, "必须输入1 - 1000的数值");
                }

                break;
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // Only the two event ids below are handled; any other id is ignored.
        long eventId = event.getId();
        if (eventId == 281474976710656L) {
            // 修改服务者信息
            hideLoading();
            if (event.getType() == 0) {
                // identityCode is set to exactly 8, replacing any other bits it held, so a
                // reopened screen starts in edit mode.
                LBAppliction.getCurrentUser().identityCode = 8;
                ToastUtils.show(this, "申请提交成功");
                finish();
            } else if (event.getType() == 10) {
                String msg = event.getText();
                if (msg == null) {
                    msg = "未知错误";
                }

                ToastUtils.show(this, msg);
            }
        } else if (eventId == 1125899906842624L) {
            if (event.getType() == 0) {
                // 更新当前的服务者信息
                ServerInfo info = (ServerInfo) event.getExtra();
                // Loading an existing clip switches the button into play mode the same way a
                // finished recording does, and the stored price replaces the default.
                voiceUrl = info.getIntroduceUrl();
                mApplyDelVoiceIv.setVisibility(View.VISIBLE);
                mLoadingBtn.setProgressText("点击播放", 100);
                price = (int) info.getPrice();
                mApplyPriceTv.setText(getResources().getString(R.string.server_price,
                        Integer.toString(price), Float.toString(this.price / 100F)));
            }
        }
    }

    @Override
    public void onRecordFinished(String voiceUrl, int voiceLength) {
        // voiceLength is multiplied by 1000 into milliseconds, so 6 becomes 6000. A null path or
        // zero length leaves voiceUrl unchanged and only restores the record prompt.
        if (voiceUrl != null && voiceLength > 0) {
            mApplyDelVoiceIv.setVisibility(View.VISIBLE);
            this.voiceUrl = voiceUrl;
            voiceDurationMs = voiceLength * 1000;
            mLoadingBtn.setState(0);
            mLoadingBtn.setProgressText("点击播放", 100);
        } else {
            mLoadingBtn.setProgressText("按住录制自己的语音", 100);
        }
    }

    @Override
    public void onPlayStopped(ChatRecord chatRecord) {
        // Restores the idle play label when the recorder view reports that playback has stopped.
        mLoadingBtn.setProgressText("点击播放", 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both timers keep ticking on their own after the screen is gone, so they are cancelled to
        // stop callbacks reaching the destroyed views.
        if (recordCountDown != null) {
            recordCountDown.cancel();
        }

        if (playCountDown != null) {
            playCountDown.cancel();
        }
    }

    @Override
    public void onDurationKnown(int duration) {
        // The reported duration, in milliseconds, replaces the stored one and sizes a new
        // countdown. With 4000 ms in total and 3000 left, progress is 1000*100/4000 = 25.
        voiceDurationMs = duration;
        playCountDown = new CountDownTimer(voiceDurationMs, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                mLoadingBtn.setState(1);
                mLoadingBtn.setProgressText("正在播放", (voiceDurationMs - millisUntilFinished) * 100 / voiceDurationMs);
            }

            @Override
            public void onFinish() {
                mLoadingBtn.setProgressText("点击播放", 100);
            }
        };

        playCountDown.start();
    }
}
