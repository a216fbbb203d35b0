/*
 * Runs the in-call screen of a voice call: it shows the other user, follows the call state through
 * events, times the call, sends minute reports through the presenter, routes the speaker and can
 * drive a connected device from audio levels. onAttach copies the user, the price and the order id
 * from the host RealTimeCallActivity, and onCreateView then builds the views and starts a 50
 * second no-answer timer. onEvent passes call-state events to updateCallState. On acceptance it
 * stops that timer and starts the per-second callTimer. On disconnect it reports the partial last
 * minute, then shows an error dialog or finishes the host. Flags such as callAccepted, callEnded,
 * billed and lowBalanceWarned decide which reports and hang-ups still run.
 */
package com.ralredor.lovebirds.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.ServerInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.play.MyMachineActivity;
import com.ralredor.lovebirds.ui.shop.order.UserProfileContract;
import com.ralredor.lovebirds.ui.shop.presenter.CallDetailPresenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.TimeUtil;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.CircleImageView;
import com.ralredor.lovebirds.widget.PressScaleListener;
import com.ralredor.lovebirds.widget.SwitchButton;

public class CallingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
		UserProfileContract.Presenter, SwitchButton.SwitchListener {

	@Bind(R.id.calling_bluetooth_iv)ImageView mCallingBluetoothIv;
	@Bind(R.id.calling_header_iv)CircleImageView mCallingHeaderIv;
	@Bind(R.id.calling_statu_tv)TextView mCallingStatuTv;
	@Bind(R.id.calling_hang_up_ll)LinearLayout mCallingHangUpLl;
	@Bind(R.id.calling_sound_iv)CheckBox mCallingSoundIv;
	@Bind(R.id.calling_nickname_tv)TextView mCallingNicknameTv;
	@Bind(R.id.calling_time_tv)TextView mCallingTimeTv;
	@Bind(R.id.calling_switch_toys_btn)SwitchButton mCallingSwitchToysBtn;
	@Bind(R.id.priceCall_tv) TextView priceCallTv;
	private ProgressDialog progressDialog;
	/**
	 * Copied from the host in onAttach; sent with every minute report and passed on to
	 * CommuActivity.
	 */
	private int orderId;
	/**
	 * Holds the two views of the error dialog layout; binding in the constructor sets both as soon
	 * as it is built.
	 */
	static class ViewHolder {
		@Bind(R.id.callQuiError_iv)ImageView callQuiErrorIv;
		@Bind(R.id.callQuiError_btn)Button callQuiErrorBtn;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

	protected AudioManager audioManager;
	private View errorView;
	private UserInfo userInfo;
	private ServerInfo serverInfo;
	private Dialog errorDialog;
	private ViewHolder errorHolder;
	private UserProfileContract.View2 presenter;
	private Visualizer visualizer;
	/**
	 * Seconds since acceptance, counted up by callTimer's ticks and read by the minute reports and
	 * the after-call check.
	 */
	private int callSeconds;
	private long connectTime = 0;
	private boolean speakerOn = true;
	/**
	 * Mirrors the device switch; processWaveform sends levels only while it is true.
	 */
	private boolean captureEnabled;
	private long lastWaveformTime = 0;
	/**
	 * Last level sent to the device, 1 to 5, or 0 after the switch is turned off so that the next
	 * level always goes out.
	 */
	private int lastAmplitudeLevel = 0;
	private boolean callAccepted = false;
	/**
	 * Set on disconnect so hangUpRunnable does not ask the SDK to end the call a second time.
	 */
	private boolean callEnded = false;
	/**
	 * Set when reportMinute sends a report; once it is true, setGender skips the low-balance path.
	 */
	private boolean billed = false;
	/**
	 * Set when the low-balance path ends the call, so the disconnect that follows skips
	 * reportMinute.
	 */
	private boolean lowBalanceWarned = false;

	/**
	 * Indexed by updateCallState: 0 for disconnect error 2, 1 for an unstable network, 2 for
	 * errors 3 and 5.
	 */
	private int[] statusIcons = {R.drawable.img_liaotian_buzaixian, R.drawable.img_liaotian_chaoshi,
			R.drawable.img_liaotian_tonghuazhong};

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		rootView = inflater.inflate(R.layout.fragment_calling, container, false);
		registerEvents(5629508124147712L);
		ButterKnife.bind(this, rootView);
		// The error view and its holder exist before any call event, so updateCallState can set
		// the error icon before the dialog is first shown.
		initErrorView();
		initViews();
		return rootView;
	}

	private void initErrorView() {
		errorView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_callerror, null);
		errorHolder = new ViewHolder(errorView);
		errorHolder.callQuiErrorBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing is delayed one second; onDestroy removes the runnable so it cannot run
				// after the fragment is gone.
				LBAppliction.handler.postDelayed(hangUpRunnable, 1000);
			}
		});
	}

	private void initViews() {
		// The price is cast to int before display, so a price of 12.5 shows as -12.
		priceCallTv.setText("-" + (int) serverInfo.getPrice() + "金币");
		PressScaleListener pressListener = new PressScaleListener();
		mCallingSoundIv.setOnCheckedChangeListener(this);
		mCallingBluetoothIv.setOnTouchListener(pressListener);
		mCallingHangUpLl.setOnTouchListener(pressListener);
		mCallingSwitchToysBtn.setChangeListener(this);
		ImageManager.getInstance().loadAvatar(userInfo.gender, userInfo.portraitUrl, mCallingHeaderIv);

		mCallingNicknameTv.setText(userInfo.nickName);
		int deviceStatus = ClientUtils.getInstance().getDeviceStatus();
		// 如果玩具已经连接则不显示蓝牙连接的icon
		if(deviceStatus == 3) {
			mCallingBluetoothIv.setVisibility(View.INVISIBLE);
			mCallingSwitchToysBtn.setVisibility(View.VISIBLE);
		}
		// Calls start on the earpiece; the sound checkbox switches to the speaker.
		disableSpeaker();
		// updateCallState cancels this countdown on acceptance or disconnect.
		timeoutTimer.start();
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}


	/**
	 * presenter is only assigned through setPresenter, and onAttach already uses it, so it must be
	 * set before attachment.
	 */
	public CallingFragment() {
		new CallDetailPresenter(this);
	}

	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The unchecked cast means the host must be a RealTimeCallActivity; onCreateView reads
		// these values, so they must be set here first.
		userInfo = ((RealTimeCallActivity) activity).userInfo;
		serverInfo = ((RealTimeCallActivity) activity).serverInfo;
		orderId = ((RealTimeCallActivity) activity).orderId;
		presenter.showProfile(userInfo);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({R.id.calling_bluetooth_iv, R.id.calling_hang_up_ll, R.id.calling_sound_iv})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.calling_bluetooth_iv:
			int deviceStatus = ClientUtils.getInstance().getDeviceStatus();
			// When the status is already 3 the tap does nothing; otherwise it opens
			// MyMachineActivity for a result.
			if(deviceStatus != 3) {
				Intent intent = new Intent(getActivity(), MyMachineActivity.class);
				intent.putExtra("needBack", 1);
				startActivityForResult(intent, 1231);
			}
			break;
		case R.id.calling_hang_up_ll:
			((RealTimeCallActivity) getActivity()).showConfirmDialog("确定暂停本次服务", "不暂停", "暂停");
			break;
		// Speaker switching happens in onCheckedChanged, so the click itself does nothing.
		case R.id.calling_sound_iv:

			break;
		}
	}


	/**
	 * Handles three event ids. Call-state changes go to updateCallState with the error code as
	 * extra. Device events swap the Bluetooth icon and the device switch. The third closes the
	 * progress dialog and either moves the host to state 3 or finishes it.
	 */
	@Override public void onEvent(EventMessage event) {
		long id = event.getId();
		if(id == 4503599627370496L) {
			// 通话状态
			int type = event.getType();
			updateCallState(type, (Integer) event.getExtra());
		} else if(id == 8589934592L) {
			int type = event.getType();
			// 连接成功
			if(type == 3) {
				ToastUtils.show(getActivity(), "成功连接到玩具");
				// 如果成功连接到玩具则不显示连接蓝牙的按钮；
				mCallingBluetoothIv.setVisibility(View.INVISIBLE);
				mCallingSwitchToysBtn.setVisibility(View.VISIBLE);
			} else if(type == 1) {
				ToastUtils.show(getActivity(), "玩具连接断开");
				// 如果玩具断开连接则显示蓝牙连接的icon
				mCallingBluetoothIv.setVisibility(View.VISIBLE);
				mCallingSwitchToysBtn.setVisibility(View.GONE);
			}
		} else if(id == 1125899906842624L) {
			if(progressDialog != null)
				progressDialog.dismiss();

			if(event.getType() == 0) {
				ServerInfo info = (ServerInfo) event.getExtra();
				// Only type 0 with zero surplus time on an outgoing call keeps the host and moves
				// it to state 3; an incoming call, or any surplus time left, finishes it.
				if(info.getSurplusTime() == 0 && !((RealTimeCallActivity) getActivity()).isIncoming) {
					((RealTimeCallActivity) getActivity()).changeState(3);
				} else {
					getActivity().finish();
				}
			} else {
				getActivity().finish();
			}
		}
	}

	/**
	 * Types 5 (accepted) and 6 (disconnected) hold the timing and reporting logic. Types 3, 4, 12
	 * and 13 change the status text, and 12 also shows the error dialog. Other types are ignored.
	 */
	private void updateCallState(int type, int error) {
		switch (type) {
		case 3:
			mCallingStatuTv.setText(R.string.call_connecting);
			break;
		case 4:
			mCallingStatuTv.setText(R.string.call_connected);
			break;
		case 5:
			// Without this cancel, the no-answer timeout would end a call that has been answered.
			timeoutTimer.cancel();
			mCallingTimeTv.setVisibility(View.GONE);
			mCallingStatuTv.setText(R.string.call_accepted);
			// 开启Timer统计通话时长
			mCallingStatuTv.setText(R.string.app_network_normal);
			callTimer.start();
			callAccepted = true;
			Log.d("CallingFragment", "ACCEPTED: " + error);
			break;
		case 6:
			// Both timers stop, so neither the timeout nor further minute reports run after the
			// call ends.
			timeoutTimer.cancel();
			callTimer.cancel();
			callEnded = true;
			// The partial last minute is reported only for an accepted call not already cut off
			// for low balance.
			if(callAccepted && !lowBalanceWarned) {
				reportMinute(callSeconds);
			}
			Log.d("CallingFragment", "DISCONNNECTED: " + error);
			if(error == 2) {
				mCallingStatuTv.setText(Logger.getErrorText(error));
				errorHolder.callQuiErrorIv.setImageResource(statusIcons[0]);
				showErrorDialog();
			} else if(error == 5 | error == 3) {
				errorHolder.callQuiErrorIv.setImageResource(statusIcons[2]);
				showErrorDialog();
				if(error == 3) {
					mCallingStatuTv.setText("对方拒绝接听...");
				} else if(error == 5) {
					// 对方正在通话中
					mCallingStatuTv.setText("对方正在通话中...");
				}
			} else {
				if(error == 0) {
					if(callAccepted) {
						presenter.showLoading();
						ToastUtils.showWithContext("通话已结束", getActivity());
					    Log.d("CallingFragment", "onCallStateChange: " + callSeconds/60);
						// Integer division counts whole minutes: 150 seconds gives 2 and opens
						// CommuActivity with userInfo under the key serverInfo plus the order id;
						// 119 seconds gives 1 and only finishes.
						if(callSeconds / 60 >= 2) {
							Intent intent = new Intent(getActivity(), CommuActivity.class);
							intent.putExtra("serverInfo", userInfo);
							intent.putExtra("orderId", orderId);
							startActivity(intent);
							getActivity().finish();
						}
						getActivity().finish();
					} else {
						getActivity().finish();
					}
				}
			}
			// Sent on every disconnect whatever the error; it is the same device call used when
			// capture is switched off.
			ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
			break;
		case 12:
			// 网络不稳定
			Log.d("CallingFragment", "NETWORK_UNSTABLE: ");
			mCallingStatuTv.setText(R.string.app_network_unstable);
			errorHolder.callQuiErrorIv.setImageResource(statusIcons[1]);
			showErrorDialog();
			break;
		case 13:
			// 网络恢复正常
			Log.d("CallingFragment", "NETWORK_NORMAL: ");
			mCallingStatuTv.setText(R.string.app_network_normal);
			break;
		}
	}

	/**
	 * If nothing cancels it within 50 seconds, onFinish shows the no-answer text, marks the host
	 * finished and ends the call through the SDK; the null checks cover a view or host already
	 * gone.
	 */
	private CountDownTimer timeoutTimer = new CountDownTimer(50 * 1000, 1000) {

		@Override public void onTick(long millisUntilFinished) {
		}

		@Override public void onFinish() {
			if(mCallingStatuTv != null) {
				mCallingStatuTv.setText("对方无应答...");
			}
            if(getActivity() != null) {
                ((RealTimeCallActivity) getActivity()).isFinished = true;
            }
			ClientUtils.getInstance().operateEMCall(3, "");
		}
	};

	/**
	 * Ticks once a second for up to 24 hours; every 60th tick sends a minute report, so two
	 * reports have gone out after 120 seconds.
	 */
	private CountDownTimer callTimer = new CountDownTimer(1000 * 60 * 60 * 24, 1000) {

		@Override public void onTick(long millisUntilFinished) {
			++callSeconds;
			mCallingTimeTv.setVisibility(View.VISIBLE);
			mCallingTimeTv.setText(TimeUtil.formatSecondsAsClock(callSeconds));
			if(callSeconds % 60 == 0) {
				presenter.showUpdateResult(userInfo.userId + "", orderId);
			}
		}

		@Override public void onFinish() {
		}
	};

	/**
	 * Covers the seconds after the last full minute the timer reported. 30 seconds sends one
	 * report and 125 sends one for the 5 extra seconds. 120 and exactly 60 send none, because
	 * their ticks already reported.
	 */
	private void reportMinute(int callSeconds) {
		if(callSeconds < 60) {
			presenter.showUpdateResult(userInfo.userId + "", orderId);
			billed = true;
		}
		if(callSeconds > 60 && callSeconds % 60 >= 1) {
			billed = true;
			presenter.showUpdateResult(userInfo.userId + "", orderId);
		}
	}

	/**
	 * Audio manager exceptions are only printed, so a failure leaves the routing unchanged.
	 */
	protected void enableSpeaker() {
		try {
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(true);
			}
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void disableSpeaker() {
		try {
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
	 * Restores the speakerphone and stops both timers. The visualizer is freed, and the device
	 * stop call sent, only if one was created. Any pending hang-up runnable is removed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		enableSpeaker();
		callTimer.cancel();
		timeoutTimer.cancel();
		if(callAccepted) {
			callAccepted = false;
		}
		if(visualizer != null) {
			visualizer.setEnabled(false);
			visualizer.release();
			visualizer = null;
			ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
		}
		LBAppliction.handler.removeCallbacks(hangUpRunnable);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			enableSpeaker();
		} else {
			disableSpeaker();
		}
		speakerOn = isChecked;
	}

	@Override
	public void onSwitchChanged(boolean enabled) {
		captureEnabled = enabled;
		if (enabled) {
			if (visualizer == null) {
				startVisualizer();
			} else {
				visualizer.setEnabled(true);
			}
		} else {
			if (visualizer != null) {
				visualizer.setEnabled(false);
			}
			ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
			lastAmplitudeLevel = 0;
		}
	}

	private void startVisualizer() {
		// Audio session 0 captures the output mix, so the levels follow whatever audio is playing.
		visualizer = new Visualizer(0);
		// The capture size can only change while disabled, so the smallest supported size is set
		// before enabling.
		visualizer.setEnabled(false);
		visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
		Visualizer.OnDataCaptureListener listener = new Visualizer.OnDataCaptureListener() {

			@Override
			public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
				processWaveform(bytes);
			}

			@Override
			public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
			}
		};
		// Requests waveform and FFT data at half the maximum rate; only the waveform is used.
		visualizer.setDataCaptureListener(listener, Visualizer.getMaxCaptureRate()/2, true,
				true);
		visualizer.setEnabled(true);
	}

	/**
	 * Averages the absolute sample values into an amplitude and maps it to a level: 5 for at most
	 * 100, down to 1 above 120. On a level change it sends lv * 255 / 5 to the device. An average
	 * of 108 gives level 3 and sends 153; level 5 sends 255 and level 1 sends 51.
	 */
	private void processWaveform(byte[] bytes) {
		long now = System.currentTimeMillis();
		// Waveforms arriving within 500 ms of the last handled one are dropped.
		if ((now - lastWaveformTime) >= 500) { // debounce
			lastWaveformTime = now;
			int arrSum = 0;
			int amplitude = 0;
			for (int i = 0; i < bytes.length; ++i) {
				arrSum += Math.abs(bytes[i]);
			}
			amplitude = arrSum / bytes.length;
			int lv;
			if(amplitude <= 100) {
				lv = 5;
			} else if(amplitude > 100 & amplitude
			<= 105) {
				// 声控效果
				lv = 4;
			} else if(amplitude > 105 & amplitude
			<= 110) {
				// 声控效果
				lv = 3;
			} else if(amplitude > 110 & amplitude
			<= 120) {
				// 声控效果
				lv = 2;
			} else {
				lv = 1;
			}
			// 和上次震动的幅度相同则不震动
			if(lv != lastAmplitudeLevel & captureEnabled) {
				lastAmplitudeLevel = lv;
				Log.d("CallingFragment", "getAmplitude: " + lv);
				int sleepTime = lv * 255 / 5;
				ClientUtils.getInstance().ctrlDev(1, 1, 1, sleepTime);
			}
		}
	}

	/**
	 * Builds the dialog once around errorView and reuses it. It cannot be cancelled, so the error
	 * button's delayed hang-up is the way out. Its width is set to the display width after show.
	 */
	public void showErrorDialog() {
		if(errorDialog == null) {
			errorDialog = new Dialog(getContext(), R.style.Dialog);
			errorDialog.setContentView(errorView);
			errorDialog.setCanceledOnTouchOutside(false);
			errorDialog.setCancelable(false);
		}
		errorDialog.show();
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams l = errorDialog.getWindow().getAttributes();
		l.width = display.getWidth();
		errorDialog.getWindow().setAttributes(l);
	}

	public void dismissErrorDialog() {
		if(errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
		}
	}

	@Override
	public void setGender(int gender) {
		// The passed value is divided by the integer price: with price 100, a value of 300 gives 3
		// and, if nothing was reported yet, ends the call with a warning; 400 gives 4 and does
		// nothing.
		boolean more24Call = gender / (int) (serverInfo.getPrice()) >= 4;
		if(!billed && !more24Call) {
			lowBalanceWarned = true;
			int from = ((RealTimeCallActivity) getActivity()).from;
			// The opener shows its recharge prompt on this result: 377 for a profile, 376 for a chat.
			getActivity().setResult(from == 1 ? 377 : 376);
			ClientUtils.getInstance().operateEMCall(3, "");
			ToastUtils.showWithContext("余额不足通话四分钟，请及时充值!", getActivity());
		}
	}

	@Override
	public void setNickname(String nickname) {

	}

	@Override public void setPresenter(UserProfileContract.View2 presenter) {
		this.presenter = presenter;
	}

	/**
	 * Closes the error dialog, ends the call through the SDK unless it already disconnected, then
	 * finishes the host.
	 */
	Runnable hangUpRunnable = new Runnable() {
		@Override
		public void run() {
			dismissErrorDialog();
			if(!callEnded) {
				ClientUtils.getInstance().operateEMCall(3, "");
			}
			getActivity().finish();
		}
	};
}
