/*
 * Runs the screen where the current user submits or edits a profile made of a portrait, a recorded
 * voice introduction and a service price. onCreateView binds the views, registers for two server
 * events and requests the saved data, whose reply in onEvent fills the voice, price and button
 * text. A picked portrait passes through NativeUtil.a in an Rx chain and then to the presenter,
 * which answers through sendResetCode or validateCode. Recording and playback share one
 * EaseVoiceRecorderView driven by the touch listener, the click handler and two CountDownTimers. A
 * null voiceUrl selects record mode and a non-null one selects play mode.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.image.ImageSelectActivity;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.service.api.StoragePaths;
import com.ralredor.lovebirds.ui.shop.order.ResetPasswordContract;
import com.ralredor.lovebirds.ui.shop.presenter.TransferPresenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.RxTransformers;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.EaseVoiceRecorderView;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.util.UUID;

import net.bither.util.NativeUtil;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

/**
 * Acts as ResetPasswordContract.Presenter for the portrait upload, calling back the View2 stored
 * by setPresenter. It also serves as the recorder's finish, duration and stop listener, so
 * EaseVoiceRecorderView reports back here.
 */
public class NormalAngelFragment extends BaseFragment implements ResetPasswordContract.Presenter, EaseVoiceRecorderView.RecordFinishListener,
        EaseVoiceRecorderView.DurationListener, EaseVoiceRecorderView.StopPlayListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_benormalangel,null);
        // Binding comes first because initViews, initListeners and initUserIcon all dereference
        // the bound fields. The registered mask is the sum of the two ids tested in onEvent,
        // 281474976710656 + 1125899906842624 = 1407374883553280, so both the submit result and the
        // saved-data reply are delivered.
        ButterKnife.bind(this,view);
        //两个事件ID按位组合
        registerEvents(1407374883553280L);
        initViews();
        initListeners();
        initUserIcon();
        return view;
    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        long eventId = message.getId();
        // This is the result of editServerUser sent from onClick, and hideLoading closes the
        // loading shown there. Type 0 is success and type 10 failure; a fallback text is used when
        // the server sends none.
        if(eventId == 281474976710656L){
            hideLoading();
            if(message.getType() == 0){//申请成功
                // On success identityCode is set to 8 locally. A user who already had a portrait
                // gets a toast and the activity closes; otherwise the success dialog opens, and
                // its button closes the activity.
                LBAppliction.getCurrentUser().identityCode = 8;
                if(!StringUtils.isEmpty(LBAppliction.getCurrentUser().portraitUrl)){
                    ToastUtils.showWithContext("提交修改成功！", getContext());
                    getActivity().finish();
                }else{
                    showSuccessDialog();
                }
            }else if(message.getType() == 10){//申请失败
                String tip = message.getText();
                ToastUtils.show(getContext(), tip == null ? "未知错误" : tip);
            }
        }
        // This is the reply to getChatBasic with the saved profile. The duration arrives in
        // seconds and is kept in milliseconds, e.g. 12 becomes 12000, the same unit
        // onRecordFinished uses and onClick divides back on submit. A price of 0 leaves the price
        // field as it is.
        if(eventId == 1125899906842624L){
            if (message.getType() == 0) {
                ServerInfo info = (ServerInfo) message.getExtra();
                voiceUrl = info.getIntroduceUrl();
                voiceDuration = info.getDuration() * 1000;
                price = (int) info.getPrice();
                if ( price!= 0){
                    setPriceEdt.setText(""+price);
                }
                if(voiceUrl != null){
                    deleteVoiceBtn.setVisibility(View.VISIBLE);
                }
                // Having both a portrait and a recording makes this an edit (确认修改); anything else
                // is a fresh application (马上申请).
                if(!StringUtils.isEmpty(LBAppliction.getCurrentUser().portraitUrl) && !TextUtils.isEmpty(voiceUrl)) {
                    quilAngelBtn.setText("确认修改");
                }else{
                    quilAngelBtn.setText("马上申请");
                }
                if (!StringUtils.isEmpty(voiceUrl)) {
                    idGetVoiceTv.setText("已录制");
                    voiceIv.setImageResource(R.drawable.icon_mine_applyuyin_play);
                    startGetVoiceTv.setText("点击播放");
                }

            }
        }
    }
    private void initViews(){
        // The background must be set before getBackground is cast, because the playback animation
        // is taken from that drawable.
        voicAnimalIv.setBackgroundResource(R.drawable.beangel_anim);
        voiceAnimation = (AnimationDrawable)voicAnimalIv.getBackground();
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popuwindow_normal, null);
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_beangle,null);
        knowButton = (Button)dialogView.findViewById(R.id.quilKnow_btn);
        // This button is the only dismissal, since showSuccessDialog makes the dialog
        // non-cancelable. It also closes the host activity.
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null && dialog.isShowing()){
                    dialog.cancel();
                }
                getActivity().finish();
            }
        });
    }
    private void initListeners(){
        getVoiceLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In record mode the parent is barred from intercepting, so it cannot take over
                // the gesture while the finger is held.
                if(voiceUrl == null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if(voiceUrl != null) {
                    // With a recording present, only one event is consumed: the ACTION_UP that
                    // follows recordTimer's 15 s auto-stop, while canRecord is false. Consuming it
                    // resets canRecord and keeps that release from reaching onClick as a play tap.
                    // Every other event returns false, so an ordinary tap reaches onClick and
                    // plays.
                    if(event.getAction() == MotionEvent.ACTION_UP &&
                            !canRecord){
                        canRecord = true;
                    }else{
                        return false;
                    }
                }else {
                    // In record mode DOWN starts the 15 s limit timer, and UP or CANCEL stops it.
                    // The recorder view handles the gesture itself and reports back through
                    // onRecordFinished.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            recordTimer.start();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            recordTimer.cancel();
                            break;
                    }
                    return applyRecordEaseRv.handleTouch(v, event, NormalAngelFragment.this);
                }
                return true;
            }
        });
        applyRecordEaseRv.setOnStopPlayListening(this);
    }
    private void initUserIcon(){
        // An existing portrait counts as already uploaded, so submit works without a new upload.
        // Without one, iconUploaded stays false until sendResetCode.
        if(!StringUtils.isEmpty(LBAppliction.getCurrentUser().portraitUrl)){
            portraitPath = LBAppliction.getCurrentUser().portraitUrl;
            iconUploaded = true;
            normalIconTipTv.setVisibility(View.GONE);
            upDateIconBtn.setText("重新上传");
            ImageManager.getInstance().loadAvatar(LBAppliction.getCurrentUser().gender,LBAppliction.getCurrentUser().portraitUrl,userIconIv);
        }else{
            upDateIconBtn.setText("上传");
            normalIconTipTv.setVisibility(View.VISIBLE);
            iconUploaded = false;
        }
        ClientUtils.getInstance().getChatBasic(LBAppliction.getCurrentUser().userId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        if(recordTimer != null){
            recordTimer.cancel();
        }
        if(playTimer != null){
            playTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 按钮点击：上传头像、播放录音、重录、申请
     */
    @OnClick({R.id.quilAngel_btn, R.id.voiceTag_ll,R.id.reSetVoice_btn,R.id.upDateIcon_btn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.upDateIcon_btn://上传
                Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
                intent.putExtra("isCrop",false);
                startActivityForResult(intent, 6);
                break;
            case R.id.voiceTag_ll:
                // Playback needs a recording and canRecord true. Any current playback and its
                // timer are stopped first, then the static icon is swapped for the animation.
                // Passing this to playVoiceFile leads to onDurationKnown, which starts playTimer
                // to end the animation.
                if(voiceUrl != null&& canRecord) {
                    if(applyRecordEaseRv.isPlaying()){
                        applyRecordEaseRv.stopPlayback();
                        if(playTimer != null){
                            playTimer.cancel();
                        }
                    }

                    voiceIv.setVisibility(View.GONE);
                    voicAnimalIv.setVisibility(View.VISIBLE);
                    voiceAnimation.start();
                    applyRecordEaseRv.setOnStopPlayListening(this);
                    applyRecordEaseRv.playVoiceFile(voiceUrl, this);
                }
                break;
            case R.id.reSetVoice_btn://重录
                // Reset clears voiceUrl and the duration. That returns the touch listener to
                // record mode and makes submit refuse until a new recording exists.
                voiceDuration = 0;
                if(playTimer != null) {
                    playTimer.cancel();
                    if(voiceAnimation != null) {
                        voiceAnimation.stop();
                    }
                    voiceIv.setVisibility(View.VISIBLE);
                    voicAnimalIv.setVisibility(View.GONE);
                }
                voiceUrl = null;
                idGetVoiceTv.setText("未录制");
                if(applyRecordEaseRv.isPlaying()){
                    applyRecordEaseRv.stopPlayback();
                }
                deleteVoiceBtn.setVisibility(View.GONE);
                startGetVoiceTv.setText("长按录制语音");
                voiceIv.setImageResource(R.drawable.icon_mine_apply_yuyin);
                break;
            case R.id.quilAngel_btn://申请

                // Checks run in order, and the first failure toasts and stops: portrait,
                // recording, non-empty price, then range. For example 0 and 1001 are rejected,
                // while 1 and 1000 pass.
                if(StringUtils.isEmpty(portraitPath)){
                    ToastUtils.showWithContext("头像还未设置！", getContext());
                    break;
                }
                if(StringUtils.isEmpty(voiceUrl)){
                    ToastUtils.showWithContext("还没有录音介绍！", getContext());
                    break;
                }
                if(StringUtils.isEmpty(setPriceEdt.getText().toString())){
                    ToastUtils.showWithContext("服务价格不能为空！", getContext());
                    break;
                }
                int servePirce  = Integer.parseInt(setPriceEdt.getText().toString());
                if(servePirce <=0 || servePirce >1000){
                    ToastUtils.showWithContext("服务价格应在1-1000之间！", getContext());
                    break;
                }
                // voiceDuration goes back to seconds, e.g. 12000 sends 12, and the reply arrives
                // as event 281474976710656 in onEvent. A failed portrait upload (validateCode)
                // blocks the submit here.
                if(iconUploaded){
                    ClientUtils.getInstance().editServerUser(voiceUrl,
                            servePirce,voiceDuration / 1000);
                    showLoading("");
                }else{
                    ToastUtils.showWithContext("头像上传失败！", getContext());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 6
                && resultCode == Activity.RESULT_OK){
            portraitPath = data.getStringExtra("image_path");
            normalIconTipTv.setVisibility(View.GONE);
            // The single emitted value only triggers the chain. The map step passes the decoded
            // bitmap, the crop directory and a random UUID name to NativeUtil.a, and keeps
            // directory plus name in compressedImagePath. The two are joined with no separator, so
            // getCropImageDir must end with one. onNext then hands that path and the current user
            // to the presenter.
            Observable.just(Integer.valueOf(1))
                    .map(new Func1<Integer, String>() {
                        @Override
                        public String call(Integer integer) {
                            String portraitName = UUID.randomUUID().toString() + ".jpg";
                            String imageDir = StoragePaths.getCropImageDir();
                            NativeUtil.a(BitmapFactory.decodeFile(portraitPath), imageDir, portraitName);
                            compressedImagePath = imageDir+portraitName;
                            return integer.toString();
                        }
                    }).compose(RxTransformers.<String>applySchedulers()).subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                    onPortraitReady(s);
                }

                private void onPortraitReady(String portrait) {
                    presenter.showResetResult(compressedImagePath, LBAppliction.getCurrentUser());
                }
            });
        }
    }
    /**
     * Upload success from the presenter marks the portrait as uploaded for the submit check and
     * reloads the avatar from the current user's portraitUrl.
     */
    @Override
    public void sendResetCode() {
        hideLoading();
        iconUploaded = true;
        ImageManager.getInstance().loadAvatar(LBAppliction.getCurrentUser().gender,LBAppliction.getCurrentUser().portraitUrl,userIconIv);
    }

    /**
     * On upload failure, iconUploaded false makes submit show the upload-failed toast until
     * another upload succeeds.
     */
    @Override
    public void validateCode(String msg) {
        hideLoading();
        iconUploaded = false;
        ToastUtils.showWithContext(msg, getContext());
    }

    @Override
    public void setPresenter(ResetPasswordContract.View2 view) {
        presenter = view;
    }

    /**
     * voicelen is in seconds and is kept in milliseconds, and anything under 10000 ms is
     * discarded. For example 9 s gives 9000 and is cleared, while 10 s gives 10000 and is kept.
     * recordSeconds returns to 1 for the next recording's counter. A null path or zero length
     * keeps record mode.
     */
    @Override
    public void onRecordFinished(String voiepath, int voicelen) {
        if (voiepath != null && voicelen > 0){
            voiceIv.setImageResource(R.drawable.icon_mine_applyuyin_play);
            voiceUrl = voiepath;
            voiceDuration = voicelen * 1000;
            if(voiceDuration<10000) {
                voiceUrl = null;
                voiceDuration = 0;
                idGetVoiceTv.setText("未录制");
                startGetVoiceTv.setText("长按录制语音");
                ToastUtils.showWithContext("语音时长少于10S,请重新录制！", getContext());
                voiceIv.setImageResource(R.drawable.icon_mine_apply_yuyin);
            }else{
                startGetVoiceTv.setText("点击播放");
                idGetVoiceTv.setText("录制完成");
                deleteVoiceBtn.setVisibility(View.VISIBLE);
            }
            recordSeconds = 1;
        }else{
            deleteVoiceBtn.setVisibility(View.GONE);
            startGetVoiceTv.setText("长按录制语音");
            voiceIv.setImageResource(R.drawable.icon_mine_apply_yuyin);
        }
    }

    @Override
    public void onPlayStopped(ChatRecord record) {
        recordSeconds = 1;
        idGetVoiceTv.setText("录制完成");
        voiceIv.setImageResource(R.drawable.icon_mine_applyuyin_play);
        startGetVoiceTv.setText("点击播放");
    }

    /**
     * The dialog is created once and then reused. The width is applied after show, which stretches
     * the window to the full display width.
     */
    public void showSuccessDialog() {
        if(dialog == null) {//防止重复创建
            dialog = new Dialog(getContext(),R.style.Dialog);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog.show();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * The recorder reports a duration for both playback and recording, and voiceUrl tells which
     * one this is. For playback, playTimer runs for duration treated as milliseconds, and on
     * finish it swaps the animation back to the static play icon.
     */
    @Override
    public void onDurationKnown(int duration) {
        if (voiceUrl != null) {
            idGetVoiceTv.setText("正在播放");
            playTimer = new CountDownTimer(duration, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    voiceAnimation.stop();
                    voiceIv.setVisibility(View.VISIBLE);
                    voicAnimalIv.setVisibility(View.GONE);
                    voiceIv.setImageResource(R.drawable.icon_mine_applyuyin_play);
                    idGetVoiceTv.setText("播放完毕");
                }
            };
            playTimer.start();
        }else{
            idGetVoiceTv.setText("正在录制");
        }
    }

    @Bind(R.id.apply_record_ease_rv)
    EaseVoiceRecorderView applyRecordEaseRv;
    @Bind(R.id.quilAngel_btn)
    Button quilAngelBtn;
    @Bind(R.id.test)
    LinearLayout test;
    @Bind(R.id.userIcon_iv)
    ImageView userIconIv;
    @Bind(R.id.normalIconTip_tv)
    TextView normalIconTipTv;
    @Bind(R.id.upDateIcon_btn)
    Button upDateIconBtn;
    @Bind(R.id.idGetVoice_tv)
    TextView idGetVoiceTv;
    @Bind(R.id.startGetVoice_tv)
    TextView startGetVoiceTv;
    @Bind(R.id.normalVoice_tv)
    TextView normalVoiceTv;
    @Bind(R.id.setPrice_edt)
    EditText setPriceEdt;
    @Bind(R.id.voiceTag_ll)
    LinearLayout getVoiceLl;
    @Bind(R.id.voice_iv)
    ImageView voiceIv;
    @Bind(R.id.reSetVoice_btn)
    Button deleteVoiceBtn;
    @Bind(R.id.voice_animal_iv)
    ImageView voicAnimalIv;
    AnimationDrawable voiceAnimation;
    private View dialogView;
    private Dialog dialog;
    private Button knowButton;
    private ResetPasswordContract.View2 presenter;
    private boolean iconUploaded;
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * False only between recordTimer's auto-stop and the next finger release, which the touch
     * listener consumes and resets. Playback from onClick needs it true.
     */
    private boolean canRecord = true;
    private int price  = 1;
    private int voiceDuration;
    private int recordSeconds = 0;
    private boolean pendingRecord = false;
    /**
     * Path of the current recording; null means record mode for both the touch listener and the
     * click handler.
     */
    private String voiceUrl;
    private String portraitPath;
    private String compressedImagePath;
    /**
     * Caps a recording at 15000 ms and ticks each second to show the elapsed count. onFinish ends
     * the recording through the recorder view and sets canRecord false, so the pending finger
     * release is swallowed.
     */
    private CountDownTimer recordTimer = new CountDownTimer(15000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            recordSeconds++;
            idGetVoiceTv.setText("正在录制" + recordSeconds + "S");
            startGetVoiceTv.setText("语音录制中...");
        }

        @Override
        public void onFinish() {
            applyRecordEaseRv.finishRecording(NormalAngelFragment.this);
            canRecord = false;
        }
    };
    private CountDownTimer playTimer;
    /**
     * Creates a TransferPresenter for this fragment without keeping it; the presenter field is
     * assigned only in setPresenter.
     */
    public NormalAngelFragment(){
        new TransferPresenter(this);
    }
}
