/*
 * Plays a single video or audio item in a MediaPlayer drawn on a SurfaceView, and turns its sound
 * into vibration on the phone or on a connected device through ClientUtils. playItem resets the
 * player and prepares it asynchronously. onPrepared then starts playback, sizes the video, shows
 * the controls and enables the Visualizer, whose waveform callback calls processWaveform about
 * once a second to map loudness to a level and send it to the vibrator or the device. The int
 * playState, changed by onPrepared, the play and pause buttons, onCompletion and onDestroy,
 * decides what the play button does and whether waveform levels are sent. useVibrator chooses the
 * output and is updated by onEvent.
 */
package com.ralredor.lovebirds.ui.play.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.play.PlayGamesActivity;
import com.ralredor.lovebirds.ui.shop.ShopActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseFragment;

import java.util.Locale;

/**
 * The fragment is itself the listener for the player, the surface, every button and the seek bar,
 * so all callbacks below work on its fields directly.
 */
public class VideoPlayerFragment extends BaseFragment implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        SurfaceHolder.Callback, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

	private Vibrator vibrator;
	/**
	 * Created in onActivityCreated from the ListView found in onCreateView; its currentItem is
	 * what the play button replays after completion.
	 */
	private VideoList playList;

	private ImageButton playButton;
	private ImageButton pauseButton;
	private ImageButton nextButton;
	private ImageButton prevButton;
	private TextView currentTimeText;
	private TextView totalTimeText;
	private SeekBar seekBar;
	/**
	 * Shown or hidden only when videoType is not 1; audio mode leaves it as the layout has it.
	 */
	private View preparePanel;
	private TextView prepareText;
	private View controlPanel;

	private ListView listView;

	private int videoType = 0; // 0:video, 1:audio
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder = null;
	private FrameLayout rootFrame;
	/**
	 * Portrait size of rootFrame, recorded on the first fullscreen press and restored when the
	 * orientation returns to portrait; zero means not yet recorded.
	 */
	private int savedWidth;
	private int savedHeight;

	private TranslateAnimation hideAnimation;
	private AlphaAnimation fadeAnimation;
	private TextView messageText;

	/**
	 * Only progressMessage and hideMessage are handled by uiHandler.
	 */
	private final int progressMessage = 1;
	private final int pauseMessage = 2;
	private final int completeMessage = 3;
	private final int hideMessage = 4;

	/**
	 * stateNone is set only by surfaceCreated when still idle; the play button reacts only to
	 * statePaused and stateCompleted.
	 */
	private final int stateNone = -1;
	private final int stateIdle = 0;
	private final int statePlaying = 1;
	private final int statePaused = 2;
	private final int stateCompleted = 3;
	private int playState = stateIdle;

	private boolean useVibrator;
	/**
	 * True while the user drags the seek bar, so timer updates do not move the thumb under their
	 * finger.
	 */
	private boolean seeking;

	private VideoProgressTimer playerTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Milliseconds the control panel stays visible after being shown or touched, in video mode
	 * only.
	 */
	private final int controlsHideDelay = 3000;

	/**
	 * The type is stored under "type" and read back in onCreateView; 1 selects audio mode and any
	 * other value is treated as video.
	 */
	public static VideoPlayerFragment newInstance(int type) {
		VideoPlayerFragment fragment = new VideoPlayerFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // status 3: the toy is connected, otherwise fall back to the phone's vibrator
        if(ClientUtils.getInstance().getDeviceStatus() != 3) {
            useVibrator = true;
        } else {
            useVibrator = false;
        }
        setHasOptionsMenu(true);
        // onEvent switches between toy and vibrator when the toy connects or drops
        registerEvents(8589934592L);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		vibrator = (Vibrator) ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE));
		// listView is already set because onCreateView runs before onActivityCreated.
		playList = new VideoList(this, listView, getActivity(),
				new VideoList.ListLoadListener() {

					@Override
					public void onLoaded() {
					}

				});
		if (videoType == 0)
			messageText.setText(getActivity().getString(R.string.game_video_content_warn));
		else
			messageText.setText(getActivity().getString(R.string.game_music_content_warn));
	}

	/**
	 * 触摸页面的手势检测
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Start time for the log line that reports how long view creation took.
		long t1 = System.currentTimeMillis();
		videoType = getArguments().getInt("type", 0);
		View mView = inflater.inflate(R.layout.video_player_layout, container,
				false);
		mView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				// Only the first pointer is considered.
				if (event.getActionIndex() == 0) {
					if (action == MotionEvent.ACTION_DOWN) {
						// A tap on hidden controls shows them and consumes the event; a tap on
						// visible controls restarts the hide countdown and lets the event
						// continue.
						if (isControlsVisible() == false) {
							setControlsVisible(true);
							return true;
						} else {
							scheduleHideControls();
						}
					}
				}
				return false;
			}
		});
		listView = (ListView) mView.findViewById(R.id.video_list_view);

		// initViews also creates the player and the Visualizer, so both exist once the view does.
		initViews(mView);
		Logger.log("VideoPlayerFragment onCreateView costs " + (System.currentTimeMillis() - t1));

        View viewButton = mView.findViewById(R.id.vedio_img_fullscreen);
        viewButton.setOnClickListener(this);

        // rootFrame's layout params are cast to LinearLayout.LayoutParams in
        // adjustLayoutForOrientation, so its parent must be a LinearLayout.
        rootFrame = (FrameLayout)mView.findViewById(R.id.rootframeview);
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending hide messages are removed first so uiHandler does not touch the views after
		// destruction.
		cancelHideMessage();
		ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
		// Marking the state completed stops processWaveform from sending new levels while the
		// player is torn down.
		playState = stateCompleted;
		playerTimer.stop();
		// stop throws IllegalStateException when the player was never prepared; it is caught so
		// release still runs.
		try {
			mediaPlayer.stop();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		mediaPlayer.release();
		// Must come before visualizer.release, since setEffectEnabled calls visualizer.setEnabled.
		setEffectEnabled(false);
		visualizer.release();
		if (vibrator != null) {
			vibrator.cancel();
		}

	}

	private void initViews(View mView) {
		preparePanel = mView.findViewById(R.id.prepare_panel);
		prepareText = (TextView) mView.findViewById(R.id.prepare_text);

		controlPanel = mView.findViewById(R.id.control_panel);
		playButton = (ImageButton) mView.findViewById(R.id.btn_play);
		pauseButton = (ImageButton) mView.findViewById(R.id.btn_pause);
		prevButton = (ImageButton) mView.findViewById(R.id.btn_playpre);
		nextButton = (ImageButton) mView.findViewById(R.id.btn_playnext);
		playButton.setOnClickListener(this);
		pauseButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		seekBar = (SeekBar) mView.findViewById(R.id.playback_seeker);
		currentTimeText = (TextView) mView.findViewById(R.id.tv_curTime);
		totalTimeText = (TextView) mView.findViewById(R.id.tv_totalTime);
		seekBar.setOnSeekBarChangeListener(this);
		surfaceView = (SurfaceView) mView.findViewById(R.id.surfaceView);

		// Registering the callback makes surfaceCreated attach the player to this surface once it
		// exists.
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);

		hideAnimation = new TranslateAnimation(0f, 0f, 0f, 200f);
		hideAnimation.setDuration(1000);
		fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeAnimation.setDuration(1000);

		mView.findViewById(R.id.play_layout_warn_buy_btn).setOnClickListener(this);
		mView.findViewById(R.id.play_layout_warn_cancel_btn).setOnClickListener(this);
		messageText = (TextView) mView.findViewById(R.id.message_content);

		// The player must exist before setupVisualizer, which attaches to its audio session id.
		initPlayer();
		setupVisualizer(mediaPlayer);
	}

	private void initPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnErrorListener(this);

		// The timer posts progressMessage to uiHandler while it runs, which refreshes the seek
		// bar.
		playerTimer = new VideoProgressTimer(getActivity());
		playerTimer.setTarget(uiHandler, progressMessage);
	}

	public int getVideoType() {
		return videoType;
	}

	public void playItem(VideoItem item) {
		// reset returns the player to the idle state so a new data source can be set whatever it
		// was doing before.
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(item.path);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Preparation finishes asynchronously in onPrepared; if any step throws, the method
			// returns without preparing.
			mediaPlayer.prepareAsync();
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		if (videoType == 1)
			prepareText.setText(item.title);
	}

	/**
	 * In audio mode this moves to the next list item; in video mode it seeks 5 seconds forward
	 * from the current position.
	 */
	private void playNext() {
		if (videoType == 1) {
			if (playList.nextItem() != null) {
				playItem(playList.nextItem());
			}
		} else {
			int pos = mediaPlayer.getCurrentPosition() + 5000;
			if (pos < 0)
				pos = 0;
			mediaPlayer.seekTo(pos);
		}
	}

	/**
	 * In audio mode this moves to the previous list item; in video mode it seeks 10 seconds back.
	 */
	private void playPrevious() {
		if (videoType == 1) {
			if (playList.previousItem() != null) {
				playItem(playList.previousItem());
			}
		} else {
			int pos = mediaPlayer.getCurrentPosition() - 10000;
			if (pos > mediaPlayer.getDuration()) {
				pos = mediaPlayer.getDuration();
			}
			mediaPlayer.seekTo(pos);
		}
	}

	private void cancelHideMessage() {
		uiHandler.removeMessages(hideMessage);
	}

	/**
	 * Audio mode never auto-hides its controls; each call replaces any pending hide with a fresh
	 * 3-second one.
	 */
	private void scheduleHideControls() {
		if (videoType != 1) {
			cancelHideMessage();
			uiHandler.sendEmptyMessageDelayed(hideMessage, controlsHideDelay);
		}
	}

	/**
	 * Runs on the thread that creates the fragment, so timer and hide messages update views on
	 * that thread.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case progressMessage:
				updateProgress();
				break;
			case hideMessage:
				setControlsVisible(false);
				break;
			}
		}
	};

	/**
	 * Showing restarts the progress timer only while playing and also schedules the next
	 * auto-hide; hiding stops the timer, since there is nothing to update.
	 */
	private void setControlsVisible(boolean visible) {
		if (visible) {
			if (playState == statePlaying) {
				playerTimer.start();
				updateProgress();
			}
			controlPanel.setVisibility(View.VISIBLE);
			scheduleHideControls();
		} else {
			controlPanel.setVisibility(View.GONE);
			playerTimer.stop();
		}

	}

	private void setPlayPauseVisible(boolean play) {
		if (play) {
			playButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.INVISIBLE);
		} else {
			playButton.setVisibility(View.INVISIBLE);
			pauseButton.setVisibility(View.VISIBLE);
		}
	}

	private void setPreparePanelVisible(boolean visible) {
		if (videoType != 1) {
			if (visible) {
				preparePanel.setVisibility(View.VISIBLE);
			} else {
				preparePanel.setVisibility(View.GONE);
			}
		}
	}

	private void updateProgress() {
		try {
			setSeekProgress(mediaPlayer.getCurrentPosition());
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Skipped while seeking so the user's drag is not overwritten; the seek bar's max is the
	 * duration in milliseconds.
	 */
	private void setSeekProgress(int pos) {
		if (!seeking) {
			seekBar.setProgress(pos);
		}
	}

	/**
	 * The seek bar is updated straight away instead of waiting for the next timer tick.
	 */
	private void seekToPosition(int pos) {
		mediaPlayer.seekTo(pos);
		setSeekProgress(pos);
	}

	private boolean isControlsVisible() {
		return controlPanel.getVisibility() == View.VISIBLE;
	}

	private void updateCurrentTime(int time) {
		String strTime = formatTime(time);
		currentTimeText.setText(strTime);
	}

	private void updateTotalTime(int time) {
		String strTime = formatTime(time);
		totalTimeText.setText(strTime);
	}

	/**
	 * Takes milliseconds: 125000 gives "02:05" and 3725000 gives 3725 s, so minute 62, hour 1 and
	 * "01:02:05"; below one hour the hour field is left out.
	 */
	public String formatTime(long time) {
		time = time / 1000;
		String strTime = "00:00";
		int second = (int) (time % 60);
		int minute = (int) (time / 60);
		int hour = minute / 60;
		if (minute < 60) {
			strTime = String.format(Locale.US, "%02d:%02d", minute, second);
		} else {
			strTime = String.format(Locale.US, "%02d:%02d:%02d", hour, minute % 60,
					second);
		}
		return strTime;
	}

	public String formatSize(int size) {
		return Formatter.formatFileSize(getActivity(), size);
	}

	/**
	 * Scales the video to fit the screen, keeping its aspect ratio: a 1280x720 video (1.78) on a
	 * 1080x1920 screen (0.5625) is wider than the screen, so ratio = 1080/1280 = 0.84375 and the
	 * surface becomes 1080x607.
	 */
	private void adjustVideoSize() {
		int videoWidth = mediaPlayer.getVideoWidth();
		int videoHeight = mediaPlayer.getVideoHeight();

		// Aspect ratio of the video, compared with that of the display to choose whether width or
		// height limits the scale.
		double ratioWidth = videoWidth * 1.0 / videoHeight;
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		double ratioParent = size.x * 1.0 / size.y;
		double ratio = 1.0;
		if (ratioWidth > ratioParent)
			ratio = size.x * 1.0 / videoWidth;
		else
			ratio = size.y * 1.0 / videoHeight;
		videoWidth = (int) (videoWidth * ratio);
		videoHeight = (int) (videoHeight * ratio);
		surfaceHolder.setFixedSize(videoWidth, videoHeight);
	}

	private Visualizer visualizer;
	/**
	 * Taps the output of the given player's audio session so the waveform can drive vibration;
	 * capture stays off until setEffectEnabled(true).
	 */
	private void setupVisualizer(MediaPlayer player) {
		visualizer = new Visualizer(player.getAudioSessionId());
		// Index 1 of getCaptureSizeRange is the largest capture size allowed.
		visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {
			@Override
			public void onWaveFormDataCapture(Visualizer visualizer,
											  byte[] bytes, int samplingRate) {
				processWaveform(bytes);
			}

			@Override
			public void onFftDataCapture(Visualizer visualizer, byte[] bytes,
										 int samplingRate) {

			}
		};
		// Captures at half the maximum rate with both waveform and FFT requested, though only
		// waveform data is used.
		visualizer.setDataCaptureListener(captureListener, Visualizer.getMaxCaptureRate() / 2, true, true);
	}

	/**
	 * Enabling gives a 100 ms vibrator pulse or sends the device an on command; disabling cancels
	 * the vibrator or sends the device all zeros. The visualizer is switched in both branches,
	 * which starts or stops processWaveform.
	 */
	public void setEffectEnabled(boolean isEnabled) {
		if (useVibrator) {
			if (isEnabled) {
				vibrator.vibrate(100);
			} else {
				vibrator.cancel();
			}
		} else {
            if(isEnabled) {
                ClientUtils.getInstance().ctrlDev(1, 1, 1, 0x33);
            } else {
                ClientUtils.getInstance().ctrlDev(0, 0, 0, 0);
            }
		}
		visualizer.setEnabled(isEnabled);
	}

	/**
	 * Average amplitude at or below which a sample maps to the top level 5.
	 */
	private final static int MAX_AMP = 100;
	private int lastLevel = 0;
	private long lastSampleTime = 0;
	// Maps the average waveform amplitude to a level 1..5, sampled at most once per second
	private void processWaveform(byte[] waveform) {
		long millis = System.currentTimeMillis();
		if (millis - lastSampleTime < 1000) {
			return;
		}
		// The timestamp is updated before the level is computed, so at most one sample per second
		// is processed even when the level does not change.
		lastSampleTime = millis;
		// Average of the absolute byte values over the whole capture buffer.
		int vol = 0;
		for (byte b : waveform) {
			vol += Math.abs(b);
		}
		vol /= waveform.length;
		int level = 0;
		int maxLevel = 5;
		// Bands: 100 or less gives 5, 101 to 105 gives 4, 106 to 110 gives 3, 111 to 120 gives 2
		// and anything higher gives 1; an average of 103 gives level 4.
		if (vol <= MAX_AMP) {
			level = 5;
		} else if (vol > MAX_AMP && vol <= MAX_AMP + 5) {
			level = 4;
		} else if (vol > MAX_AMP + 5 && vol <= MAX_AMP + 10) {
			level = 3;
		} else if (vol > MAX_AMP + 10 && vol <= MAX_AMP + 20) {
			level = 2;
		} else {
			level = 1;
		}
		// Output is sent only when the level changes and playback is running, so a steady sound
		// does not resend the same command.
		if (level != lastLevel && playState == statePlaying) {
			lastLevel = level;
			if (useVibrator) {
				vibrator.vibrate(level * 100);
			} else {
                // Level is scaled to 0..255: level 4 gives 4 * 255 / 5 = 204, level 5 gives 255;
                // with the vibrator, level 4 vibrates for 400 ms.
                ClientUtils.getInstance().ctrlDev(1, 1, 1, (level * 255 / maxLevel));
			}
		}
		Logger.log("dB value: raw " + level);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Attaches the player to the new surface and keeps the screen on during playback.
		mediaPlayer.setDisplay(holder);
		mediaPlayer.setScreenOnWhilePlaying(true);
		if (playState == stateIdle) {
			playState = stateNone;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Called for both user drags and timer updates, so the current-time label follows the
		// thumb in either case.
		updateCurrentTime(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		seeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		seeking = false;
		// The seek happens only on release, not on every drag step.
		seekToPosition(this.seekBar.getProgress());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
            case R.id.play_layout_warn_buy_btn:{
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                getActivity().startActivity(intent);
            }
            break;
			case R.id.btn_play:
				// Resumes a paused item; after completion the list's current item is prepared
				// again, and every other state ignores the press.
				if (playState == statePaused) {
					mediaPlayer.start();
					playState = statePlaying;
					playerTimer.start();
					setPlayPauseVisible(false);
					setEffectEnabled(true);
				} else if (playState == stateCompleted) {
					if (playList.currentItem != null) {
						setEffectEnabled(true);
						playItem(playList.currentItem);
					}
				}
				break;
			case R.id.btn_pause:
				// Also turns off the vibration output so it does not continue through the pause.
				mediaPlayer.pause();
				playerTimer.stop();
				setPlayPauseVisible(true);
				playState = statePaused;
				setEffectEnabled(false);
				break;
			case R.id.btn_playpre:
				playPrevious();
				break;
			case R.id.btn_playnext:
				playNext();
				break;
            case R.id.vedio_img_fullscreen:
                // Records the portrait size only once, before the first orientation change, so
                // later presses restore that size.
                if(savedWidth == 0 || savedHeight == 0) {
                    savedWidth = rootFrame.getMeasuredWidth();
                    savedHeight = rootFrame.getMeasuredHeight();
                }
                // Toggles between landscape and portrait; the layout is resized in
                // onConfigurationChanged when the new configuration arrives.
                if(getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
		}
	}

    private void adjustLayoutForOrientation(Configuration newConfig) {
        // Landscape fills the display; portrait restores the saved size only if one was recorded,
        // otherwise the params are left as they are.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rootFrame.getLayoutParams();
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int tvWidth = displayMetrics.widthPixels;
            int tvHeight = displayMetrics.heightPixels;
            Logger.log("old width:" + layoutParams.width + ",old height:" + layoutParams.height);
            layoutParams.width = tvWidth;
            layoutParams.height = tvHeight;
        } else {
            Logger.log("video width:" + savedWidth + ", vedio height:" + savedHeight);
            if(savedWidth != 0 && savedHeight != 0) {
                layoutParams.width = savedWidth;
                layoutParams.height = savedHeight;
            }
        }
        // The surface is rescaled after the layout change so the video fits the new shape.
        adjustVideoSize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only PlayGamesActivity has a play bar to hide; VideoPlayerActivity hosts this fragment too.
        if (getActivity() instanceof PlayGamesActivity) {
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((PlayGamesActivity)getActivity()).playBarRootView.setVisibility(View.GONE);
            } else {
                ((PlayGamesActivity)getActivity()).playBarRootView.setVisibility(View.VISIBLE);
            }
        }
        adjustLayoutForOrientation(newConfig);
    }

	@Override
	public void onPrepared(MediaPlayer mp) {
		mediaPlayer.start();
		// Seek bar range is the duration in milliseconds, matching the positions given to
		// setSeekProgress.
		seekBar.setMax(mediaPlayer.getDuration());
		playerTimer.start();
		setPlayPauseVisible(false);
		setPreparePanelVisible(false);
		// Showing the controls also restarts the timer and schedules the auto-hide in video mode.
		setControlsVisible(true);
		updateTotalTime(mp.getDuration());
		adjustVideoSize();
		// The state is set before the effect is enabled, so the first waveform samples already
		// pass the playing check in processWaveform.
		playState = statePlaying;
		setEffectEnabled(true);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Stops progress updates, shows the play button for a replay and turns off the vibration
		// output.
		playerTimer.stop();
		setPlayPauseVisible(true);
		setPreparePanelVisible(true);
		setControlsVisible(true);
		playState = stateCompleted;
		setEffectEnabled(false);
        // Sent again after setEffectEnabled(false), with the same arguments onDestroy uses.
        ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion and
		// the UI falls back to the completed state.
		return false;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {

	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        int id = item.getItemId();

        // The home button closes the hosting activity; other items go to the default handling.
        if (id == android.R.id.home) {
            Logger.log("VideoPlayerFragment finish");
            getActivity().finish();

            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

	@Override
	public void onEvent(EventMessage event) {
		if (event.getId() == 8589934592L) {
			int state = event.getType();
			// Type 3 selects the device and type 1 the phone vibrator; other types leave the
			// choice unchanged. The new choice applies from the next setEffectEnabled or
			// processWaveform call.
			if (state == 3) {
				useVibrator = false;
			} else if (state == 1) {
				useVibrator = true;
			}
		}
	}

}
