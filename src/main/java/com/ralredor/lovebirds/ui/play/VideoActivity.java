/*
 * Plays the video whose path comes from the intent. Once the player is prepared, a Visualizer
 * listens to its audio, and the loudness of each sampled waveform becomes a device strength.
 * LBAppliction.videoState is 1 from creation until onDestroy sets it back to 0. onDestroy also
 * releases the visualizer, sends ctrlDev with status 0 and stops playback.
 */
package com.ralredor.lovebirds.ui.play;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.video.TextureVideoView;

public class VideoActivity extends BaseActivity implements TextureVideoView.MediaPlayerCallback {
    public static String EXTRA_VIDEO_PATH = "video_path";

    private String videoPath;

    private TextureVideoView videoView ;
    private ImageButton playButton;

    private Visualizer visualizer;
    private long lastCaptureTime = 0;
    private int currentLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        getSupportActionBar().hide();
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);

        videoView = (TextureVideoView) findViewById(R.id.video_player);
        playButton = (ImageButton) findViewById(R.id.video_player_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts playback on the same view; playback is also started once automatically
                // below.
                videoView.play();
            }
        });

        videoView.setVideoPath(videoPath);
        videoView.setMediaPlayerCallback(this);
        videoView.play();
        LBAppliction.videoState = 1;

    }

    public void setupVisualizer(MediaPlayer player) {
        // Without this release, a second onPrepared would leave the earlier Visualizer attached to
        // the audio session.
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = new Visualizer(player.getAudioSessionId());
        // The smallest capture size keeps each waveform buffer short. The rate is given in
        // milliHertz, and half the maximum is requested. Both waveform and FFT capture are
        // enabled, but only waveform data is used.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[0]);
        Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                              int samplingRate) {
                onWaveform(bytes);
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
            }
        };

        visualizer.setDataCaptureListener(captureListener,
                Visualizer.getMaxCaptureRate() / 2, true, true);

        visualizer.setEnabled(true);
    }

    // Maps the average waveform amplitude to an intensity level (1..5) and drives the device with it
    private void onWaveform(byte[] bytes){
        long interval = 500;
        long now = System.currentTimeMillis();
        // At most one waveform is processed every 500 ms; captures in between are dropped.
        if(now - lastCaptureTime < interval) return;
        lastCaptureTime = now;
        int sum = 0;
        for(int i = 0;i < bytes.length;i++){
            // Visualizer waveform samples are unsigned 8-bit values centred on 128. Read as Java
            // bytes, near-silent samples have absolute values near 128, and louder sound lowers
            // the average, which is why smaller averages give higher levels.
            sum += Math.abs(bytes[i]);
        }

        int avg = sum / bytes.length;
        int level = 1;
        if(avg <= 100){
            level = 5;
        } else if(avg > 100 && avg <= 105){
            level = 4;
        } else if(avg > 105 && avg <= 110){
            level = 3;
        } else if(avg > 110 && avg <= 120){
            level = 2;
        } else
            level = 1;

        // Only a change of level is sent. An average of 103 gives level 4 and a last argument of
        // 255 * 4 / 5 = 204; level 5 gives 255 and level 1 gives 51.
        if(level != currentLevel){
            currentLevel = level;
            ClientUtils.getInstance().ctrlDev(1,1,1,255 * level / 5);
        }
    }

    @Override
    protected void onDestroy() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
        }
        ClientUtils.getInstance().ctrlDev(0, 1, 1, 0);
        videoView.stopPlayback();
        LBAppliction.videoState = 0;
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.onMediaPrepared();
        setupVisualizer(mp);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion after an error, which does nothing
        // here.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }



}
