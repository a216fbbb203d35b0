/*
 * Tests the screens where sound drives the toy, or the phone's vibrator when there is no toy.
 * Media is added to the media store, the player list is waited for, and an item is tapped.
 * VisualizerLimits.hear then feeds a loudness that becomes a toy frame or a vibration length. Full
 * screen must keep the same activity so driving goes on. Pause, the end of the track, losing the
 * toy and closing the chat clip each change or stop the output.
 */
package com.ralredor.lovebirds.ui.play;

import static com.ralredor.lovebirds.ui.play.PlayScreens.tap;
import static com.ralredor.lovebirds.ui.play.PlayScreens.tapCell;
import static com.ralredor.lovebirds.ui.play.PlayScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.ble.ToyDevice;
import com.ralredor.lovebirds.ui.play.videoplayer.VideoPlayerActivity;
import com.ralredor.lovebirds.ui.shop.ShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

/** Music and movies (and chat clips) whose sound drives the toy, or the phone's vibrator. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VisualizerLimits.class)
public class ResonanceTest {
    private final ToyDevice toy = new ToyDevice();

    @Before
    public void setUp() {
        ToyDevice.phoneHasBle();
        AppHost.loginAs("13800000001");
        // every file plays for a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The phone's media store holds one file of the kind. */
    private static void mediaStoreHolds(Uri uri, String name, String title, String type) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, type);
        values.put(MediaStore.MediaColumns.SIZE, 4096);
        values.put(MediaStore.MediaColumns.DURATION, 60000);
        AppHost.app().getContentResolver().insert(uri, values);
    }

    private static ActivityController<VideoPlayerActivity> openPlayer(int type) {
        return listed(Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(AppHost.app(), VideoPlayerActivity.class).putExtra("type", type)).setup());
    }

    /**
     * Polls with 200 ms of looper time each round because the list fills asynchronously. Exactly
     * one row means the added file is listed.
     */
    private static <T extends Activity> ActivityController<T> listed(ActivityController<T> player) {
        AppHost.waitFor("the media list", () -> {
            AppHost.idle(Duration.ofMillis(200));
            return ((android.widget.ListView) player.get().findViewById(R.id.video_list_view)).getCount() == 1;
        });
        return player;
    }

    /** 全屏 asks for landscape; the system then hands the screen the turned configuration. */
    private static void fullScreen(ActivityController<?> controller) {
        Activity screen = controller.get();
        tap(screen, R.id.vedio_img_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // A copy of the current configuration with only the orientation turned, as the system
        // delivers after rotation.
        Configuration turned = new Configuration(screen.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        // Getting the same instance back shows the activity handles the change itself instead of
        // being recreated, so playback and output go on.
        assertSame("the screen is kept, not recreated", screen, controller.get());
    }

    @Test
    public void musicDrivesTheToyWithItsLoudnessAndStopsOnPauseAndEnd() {
        toy.connect();
        mediaStoreHolds(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3", "情歌", "audio/mpeg");
        // Type 1 lists audio here, and type 0 lists video in the movie test.
        ActivityController<VideoPlayerActivity> controller = openPlayer(1);
        Activity player = controller.get();
        tapCell(player, R.id.video_list_view, 0);
        // Starting playback sends a first frame before any sound is heard.
        toy.await("AA BB 06 01 01 01 01 33 35");
        assertEquals("情歌", text(player, R.id.prepare_text));

        fullScreen(controller);
        // A loudness of 108 gives a stronger frame than the start frame.
        VisualizerLimits.hear((byte) 108);
        toy.await("AA BB 06 01 01 01 01 99 9F");
        tap(player, R.id.btn_pause);
        // Pause sends a stop frame. forget clears the record so the resumed start frame is checked
        // on its own.
        toy.await("AA BB 06 01 00 00 00 00 07");
        toy.forget();
        tap(player, R.id.btn_play);
        toy.await("AA BB 06 01 01 01 01 33 35");
        // 61 s passes the minute every file lasts, so playback ends and the end frame is sent.
        AppHost.idle(Duration.ofSeconds(61));
        toy.await("AA BB 06 01 01 00 01 00 07");
    }

    @Test
    public void playMyselfMusicKeepsDrivingTheToyInFullScreen() {
        toy.connect();
        mediaStoreHolds(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3", "情歌", "audio/mpeg");
        PlayMyselfActivity menu = Robolectric.buildActivity(PlayMyselfActivity.class).setup().get();
        tapCell(menu, R.id.playMyslefGames_gv, 3);
        ActivityController<PlayGamesActivity> game = listed(Robolectric.buildActivity(PlayGamesActivity.class,
                shadowOf(AppHost.app()).getNextStartedActivity()).setup());
        tapCell(game.get(), R.id.video_list_view, 0);
        toy.await("AA BB 06 01 01 01 01 33 35");

        fullScreen(game);
        // In full screen the replay bar is hidden.
        assertEquals(View.GONE, game.get().findViewById(R.id.replayBar).getVisibility());
        VisualizerLimits.hear((byte) 108);
        toy.await("AA BB 06 01 01 01 01 99 9F");
    }

    @Test
    public void movieWithoutToyVibratesThePhoneAndOffersTheShop() {
        mediaStoreHolds(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", "电影", "video/mp4");
        Activity player = openPlayer(0).get();
        ShadowVibrator vibrator = shadowOf((Vibrator) player.getSystemService(Context.VIBRATOR_SERVICE));
        tapCell(player, R.id.video_list_view, 0);
        // Without a toy, the vibrator gets 100 ms when playback starts and 500 ms once a loudness
        // of 50 is heard.
        assertEquals(100, vibrator.getMilliseconds());
        VisualizerLimits.hear((byte) 50);
        assertEquals(500, vibrator.getMilliseconds());
        tap(player, R.id.btn_pause);
        assertTrue(vibrator.isCancelled());

        // Without a toy, a buy prompt is shown, and it opens the shop.
        tap(player, R.id.play_layout_warn_buy_btn);
        assertEquals(ShopActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(toy.frames().isEmpty());
    }

    @Test
    public void musicFallsBackToThePhoneVibratorWhenTheToyDrops() {
        toy.connect();
        mediaStoreHolds(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3", "情歌", "audio/mpeg");
        Activity player = openPlayer(1).get();
        tapCell(player, R.id.video_list_view, 0);
        // After the toy drops, the same loudness goes to the vibrator, giving 500 ms as in the
        // movie test.
        toy.drop();
        VisualizerLimits.hear((byte) 50);
        assertEquals(500, shadowOf((Vibrator) player.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void chatClipDrivesTheToyAndStopsItWhenClosed() {
        toy.connect();
        Intent intent = new Intent(AppHost.app(), VideoActivity.class).putExtra(VideoActivity.EXTRA_VIDEO_PATH, "/sdcard/clip.mp4");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        // Robolectric gives a TextureView no surface: the test hands it one
        TextureView video = controller.get().findViewById(R.id.video_player);
        // The screen's own listener is called with a 320 by 240 surface, and the looper is run so
        // playback can begin.
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        AppHost.idle(Duration.ZERO);
        VisualizerLimits.hear((byte) 50);
        // Here a loudness of 50 drives the toy with the awaited frame.
        toy.await("AA BB 06 01 01 01 01 FF F9");
        // Closing through pause, stop and destroy must send the awaited frame that stops the toy.
        controller.pause().stop().destroy();
        toy.await("AA BB 06 01 01 00 01 00 07");
    }
}
