/*
 * Three conditions gate the player: a path, a Surface from the texture listener, and no existing
 * player. openVideo runs whenever one of these changes and does nothing until all three hold. The
 * playWhenReady flag records the last play or pause, and onMediaPrepared acts on it once
 * prepareAsync finishes. Every MediaPlayer listener is this view, which forwards to the optional
 * callback and refits the picture on size changes.
 */
package com.ralredor.lovebirds.widget.video;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video file on a TextureView, scaled to fit with its aspect kept. play() may come
 * before the player is ready: the file is opened once both a path and the surface exist, and
 * playback starts when it is prepared. With a MediaPlayerCallback set, the callback receives the
 * player events and must call onMediaPrepared() from its onPrepared.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    public interface MediaPlayerCallback {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onVideoSizeChanged(MediaPlayer mp, int width, int height);

        boolean onInfo(MediaPlayer mp, int what, int extra);

        boolean onError(MediaPlayer mp, int what, int extra);
    }

    private String videoPath;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    /**
     * True from onMediaPrepared until release. play, pause and isPlaying call into the player only
     * while it is true.
     */
    private boolean prepared;
    private boolean playWhenReady;
    private MediaPlayerCallback callback;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setMediaPlayerCallback(MediaPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the file; the previous one stops.
     */
    public void setVideoPath(String path) {
        // Releasing first lets openVideo create a fresh player. playWhenReady is kept, so a file
        // set after play() starts by itself once prepared.
        release();
        videoPath = path;
        openVideo();
    }

    public void play() {
        playWhenReady = true;
        // Before preparation only the flag is set, and onMediaPrepared starts playback. With no
        // player at all, for instance after stopPlayback, the same path is opened again.
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else if (mediaPlayer == null) {
            openVideo();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        // A false prepared short-circuits, so this returns false rather than throwing while there
        // is no player.
        return prepared && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        playWhenReady = false;
        release();
    }

    /**
     * Stops and forgets the file, for a view that is reused for another video.
     */
    public void reset() {
        stopPlayback();
        // With the path gone, play() opens nothing until setVideoPath supplies a new one.
        videoPath = null;
    }

    /**
     * The view's own handling of a prepared player: start if play() asked for it.
     */
    public void onMediaPrepared() {
        prepared = true;
        if (playWhenReady) {
            mediaPlayer.start();
        }
    }

    private void openVideo() {
        if (videoPath == null || surface == null || mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setup reaches the callback as MEDIA_ERROR_UNKNOWN with extra 0. The player
            // is then dropped, so a later play or new surface can try again.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            release();
        }
    }

    private void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // A path set before the view had its surface is opened now.
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (mediaPlayer != null) {
            fitVideo(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is dropped before its Surface. Returning true lets the TextureView release
        // the SurfaceTexture. A surface that later becomes available builds a new player, which
        // plays from the beginning if playWhenReady is still set.
        release();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // With a callback, prepared stays false until the callback calls onMediaPrepared.
        if (callback != null) {
            callback.onPrepared(mp);
        } else {
            onMediaPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (callback != null) {
            callback.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Without a callback false is returned, and MediaPlayer then goes on to call onCompletion.
        return callback != null && callback.onError(mp, what, extra);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (callback != null) {
            callback.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return callback != null && callback.onInfo(mp, what, extra);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        fitVideo(width, height);
        if (callback != null) {
            callback.onVideoSizeChanged(mp, width, height);
        }
    }

    /**
     * Scales the stretched frame back to the video's aspect, centred in the view.
     */
    private void fitVideo(int videoWidth, int videoHeight) {
        // Zero sizes, seen before layout or before the video size is known, would divide by zero;
        // the next size change refits.
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // TextureView stretches the frame over the whole view, so each axis is scaled back around
        // the centre. For a 1080x1920 view and a 1920x1080 video, scale is min(0.5625, 1.78) =
        // 0.5625, so x stays 1.0 and y becomes 0.316, a band 607.5 px high in the middle.
        float scale = Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / getWidth(), videoHeight * scale / getHeight(),
                getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }
}
