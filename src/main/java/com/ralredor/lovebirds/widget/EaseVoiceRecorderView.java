/*
 * Runs a hold-to-talk voice recorder overlay and a player for voice messages. handleTouch turns a
 * button's touch stream into start, cancel and finish calls on VoiceRecorder, which posts
 * animation frame indexes back through frameHandler to swap the microphone image. A dim-screen
 * wake lock is held from start until stop or cancel. Playback runs through one reused MediaPlayer.
 * A Visualizer samples the playing audio, turns it into a level and sends it through ClientUtils
 * whenever the level changes. stopPlayback resets the player and the shared play state; playing,
 * playingRecord and LBAppliction.voicePlayState are set on start and cleared there.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.util.VoiceRecorder;
import com.ralredor.lovebirds.widget.playback.PlaybackGate;
import com.ralredor.lovebirds.wxapi.StringUtils;

import java.io.File;

public class EaseVoiceRecorderView extends RelativeLayout {
    protected Context context;
    /**
     * Animation frames indexed by the frame number VoiceRecorder sends; the fourteen entries cover
     * indexes 0 to 13.
     */
    protected Drawable[] micImages;
    protected VoiceRecorder voiceRecorder;
    protected PowerManager.WakeLock wakeLock;
    protected ImageView micImage;
    protected TextView recordingHint;
    // media player
    private MediaPlayer mediaPlayer;
    private StopPlayListener stopPlayListener;
    /**
     * Record being played by playRecord; set back to null by stopPlayback.
     */
    public ChatRecord playingRecord;
    private boolean playing = false;
    // voice frequency
    private Visualizer visualizer;
    /**
     * Time of the last level sample in milliseconds, used to sample levels at most every 500 ms.
     */
    private long lastSampleTime = 0;
    /**
     * Last level sent to ClientUtils; a level is only sent when it differs, and stopPlayback sets
     * this back to 0 so the first level of the next playback always goes out.
     */
    private int lastVolumeLevel = 0;

    public EaseVoiceRecorderView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init(paramContext);
    }

    public EaseVoiceRecorderView(Context paramContext) {
        super(paramContext);
        init(paramContext);
    }

    private void init(Context paramContext) {
        this.context = paramContext;
        LayoutInflater.from(paramContext).inflate(R.layout.ease_widget_voice_recorder, this);
        this.micImage = (ImageView) findViewById(R.id.mic_image);
        this.recordingHint = (TextView) findViewById(R.id.recording_hint);
        // Field initializers run before the constructor body calls init, so frameHandler already
        // exists when it is handed to the recorder here.
        this.voiceRecorder = new VoiceRecorder(this.frameHandler);
        this.micImages = new Drawable[]{
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_01),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_02),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_03),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_04),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_05),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_06),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_07),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_08),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_09),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_10),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_11),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_12),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_13),
                this.context.getResources().getDrawable(R.drawable.ease_record_animate_14)};
        this.wakeLock = ((PowerManager) paramContext.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns false only for actions other than down, up and move (for example a cancel), after
     * discarding the recording. getY() below 0 means the finger has moved above the top edge of
     * the touched view, which is the cancel gesture.
     */
    public boolean handleTouch(View paramView, MotionEvent paramMotionEvent, RecordFinishListener listener) {
        boolean bool = true;
        switch (paramMotionEvent.getAction()) {
            default:
                cancelRecording();
                bool = false;
                break;
            case MotionEvent.ACTION_DOWN:
                try {
                    // Any open playback gate is closed before recording starts.
                    if (PlaybackGate.gateOpen) {
                        PlaybackGate.current.close();
                    }
                    paramView.setPressed(true);
                    startRecording();
                } catch (Exception localException1) {
                    // If starting fails, the view is unpressed again so the button does not stay
                    // stuck in its pressed state.
                    paramView.setPressed(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                paramView.setPressed(false);
                // Releasing above the top edge discards the recording instead of sending it.
                if (paramMotionEvent.getY() < 0.0F) {
                    cancelRecording();
                    return true;
                }
                try {
                    // Only finishes if the recorder is still recording, so an up event after a
                    // failed start or a cancel sends nothing.
                    if (isRecording())
                        finishRecording(listener);
                } catch (Exception localException2) {
                    localException2.printStackTrace();
                    Toast.makeText(context, R.string.send_failure_please, Toast.LENGTH_SHORT).show();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving above the top edge switches the hint to release-to-cancel; moving back
                // below it restores the normal hint.
                if (paramMotionEvent.getY() < 0.0F) {
                    showReleaseToCancel();
                    break;
                }
                showMoveUpToCancel();
                break;
        }
        return bool;
    }

    protected Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // message.what must be a valid index into micImages, 0 to 13.
            EaseVoiceRecorderView.this.micImage.setImageDrawable(EaseVoiceRecorderView.this.micImages[message.what]);
        }
    };

////////////////////////////////////////record sound///////////////////////////////////////////////

    public void finishRecording(RecordFinishListener listener) {
        // A positive result is passed to the listener as the length, together with the file path;
        // 401 means no sound was recorded.
        int i = stopRecording();
        // A result of 401 shows the permission toast and never reaches the listener; zero or a
        // negative result is treated as too short and gives the listener a null path with length
        // -1.
        if (i > 0 && i != 401) {
            if (listener != null) {
                listener.onRecordFinished(getVoiceFilePath(), i);
            }
        } else if (i == 401) {
            Toast.makeText(context, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
        } else {
            if (listener != null) {
                listener.onRecordFinished(null, -1);
            }
            Toast.makeText(context, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
        }
    }

    public void startRecording() {
        try {
            // The wake lock is held for as long as the recording runs and is released in
            // stopRecording or cancelRecording.
            wakeLock.acquire();
            setVisibility(View.VISIBLE);
            recordingHint.setText(context.getString(R.string.move_up_to_cancel));
            recordingHint.setBackgroundColor(Color.TRANSPARENT);
            voiceRecorder.startRecording(context);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, the lock, the partial recording and the overlay are all undone before
            // the toast shows.
            if (wakeLock.isHeld())
                wakeLock.release();
            if (voiceRecorder != null)
                voiceRecorder.discardRecording();
            setVisibility(View.INVISIBLE);
            Toast.makeText(context, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void showReleaseToCancel() {
        recordingHint.setText(context.getString(R.string.release_to_cancel));
        recordingHint.setBackgroundResource(R.drawable.ease_recording_text_hint_bg);
    }

    public void showMoveUpToCancel() {
        recordingHint.setText(context.getString(R.string.move_up_to_cancel));
        recordingHint.setBackgroundColor(Color.TRANSPARENT);
    }

    public void cancelRecording() {
        // The lock is released even when nothing is recording. The overlay is hidden only when a
        // recording was actually discarded, and any exception from the recorder is swallowed.
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                this.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public int stopRecording() {
        // The overlay is hidden and the lock released before the recorder is asked for its result,
        // so both happen even if stopRecording throws.
        setVisibility(View.INVISIBLE);
        if (wakeLock.isHeld())
            wakeLock.release();
        return voiceRecorder.stopRecording();
    }

    public String getVoiceFilePath() {
        return voiceRecorder.getVoiceFilePath();
    }

    public String getVoiceFileName() {
        return voiceRecorder.getVoiceFileName();
    }

    public boolean isRecording() {
        return voiceRecorder.isRecording();
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Does nothing when the file at mediaPath does not exist. The reused MediaPlayer must be idle
     * for setDataSource to succeed, and stopPlayback's reset puts it back in that state.
     */
    public void playRecord(ChatRecord voiceMsg) {
        if (new File(voiceMsg.mediaPath).exists()) {
            playingRecord = voiceMsg;
            LBAppliction.voicePlayState = 1;
            AudioManager audio_manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            audio_manager.setMode(AudioManager.MODE_NORMAL);
            audio_manager.setSpeakerphoneOn(true);
            // Audio is routed to the speaker on the ring stream.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            try {
                mediaPlayer.setDataSource(playingRecord.mediaPath);
                // The Visualizer is attached to the player's audio session before prepare and
                // start, so sampling covers the whole clip.
                setupVisualizer(mediaPlayer);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The listener gets the finished record, or null if none is set, before
                        // stopPlayback clears playingRecord.
                        if (playingRecord != null && stopPlayListener != null) {
                            stopPlayListener.onPlayStopped(playingRecord);
                        } else if (stopPlayListener != null) {
                            stopPlayListener.onPlayStopped(null);
                        }
                        stopPlayback();
                    }
                });
                // playing must be true before start, because updateVolumeLevel only sends levels
                // while it is set.
                playing = true;
                playingRecord.isAudioPlaying = playing;
                mediaPlayer.start();
                if (playingRecord.fromID == LBAppliction.getCurrentUser().userId) {
                    boolean isAudioPlaying = playingRecord.isAudioPlaying;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while setting up or starting rolls back through stopPlayback, which
                // also sends the zero-level command.
                stopPlayback();
            }
        }
    }

    /**
     * Plays a file by path without touching playingRecord, voicePlayState or the Visualizer, so no
     * levels are sent for it. Empty paths are ignored.
     */
    public void playVoiceFile(String filePath, final DurationListener listener) {
        if (!StringUtils.isEmpty(filePath)) {
            AudioManager audio_manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            audio_manager.setMode(AudioManager.MODE_NORMAL);
            audio_manager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            try {
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        if (listener != null)
                            listener.onDurationKnown(mp.getDuration());
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Notifies only if a record from playRecord is still set.
                        if (playingRecord != null) {
                            stopPlayListener.onPlayStopped(playingRecord);
                        }
                        stopPlayback();
                    }
                });
                playing = true;
            } catch (Exception e) {
                System.out.println();
            }
        }
    }

    public interface StopPlayListener {
        void onPlayStopped(ChatRecord voiceMsg);
    }

    public void setOnStopPlayListening(StopPlayListener listener) {
        stopPlayListener = listener;
    }

    /**
     * Any earlier Visualizer is released first, because each playback makes a new one for the
     * player's current audio session.
     */
    private void setupVisualizer(MediaPlayer mediaPlayer) {
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
        Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                updateVolumeLevel(bytes);
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            }
        };
        // Captures both waveform and FFT at half the maximum rate; only the waveform callback does
        // any work.
        visualizer.setDataCaptureListener(captureListener,
                Visualizer.getMaxCaptureRate() / 2, true, true);
        visualizer.setEnabled(true);
    }

    private void updateVolumeLevel(byte[] bytes) {
        long currentTime = System.currentTimeMillis();
        // Samples arriving less than 500 ms after the last taken sample are dropped.
        if (currentTime - lastSampleTime >= 500) {
            lastSampleTime = currentTime;

            int v = 0;
            for (int i = 0; i < bytes.length; i++) {
                v += Math.abs(bytes[i]); // -128-127
            }
            // v is the mean absolute byte value of the captured waveform.
            v = v / bytes.length;


            int volume = 0;
            // A higher average gives a lower level number: an average of 103 gives level 4, and an
            // average of 130 gives level 1.
            if (v <= 100) {
                volume = 5;
            } else if (v > 100 && v <= 105) {
                volume = 4;
            } else if (v > 105 && v <= 110) {
                volume = 3;
            } else if (v > 110 && v <= 120) {
                volume = 2;
            } else {
                volume = 1;
            }

            if (volume != lastVolumeLevel && playing) {
                lastVolumeLevel = volume;
                int level;
                // Scales the level 1 to 5 onto 51 to 255: level 4 gives 4 * 255 / 5 = 204.
                level = volume * 255 / 5;
                ClientUtils.getInstance().ctrlDev(1, 1, 1, level);
            }
        }
    }


    /**
     * Safe to call when nothing is playing: every step checks for null first. The Visualizer is
     * only disabled here; it is released on the next setupVisualizer or on detach.
     */
    public void stopPlayback() {
        if (playingRecord != null)
            playingRecord.isAudioPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        if (visualizer != null) {
            visualizer.setEnabled(false);
        }
        playing = false;
        lastVolumeLevel = 0;
        playingRecord = null;
        LBAppliction.voicePlayState = 0;
        // Sends a final command with level 0 so the receiver ends in the idle state after
        // playback.
        ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
    }

    public interface RecordFinishListener {
        /**
         * path is null and length is -1 when the recording was too short.
         */
        void onRecordFinished(String path, int length);
    }

    public interface DurationListener {
        void onDurationKnown(int duration);
    }


    /**
     * Stops playback and drops the player reference, so a later play builds a new MediaPlayer; the
     * Visualizer is disabled and released.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
    }
}
