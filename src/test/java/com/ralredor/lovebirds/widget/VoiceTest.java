/*
 * Drives voice recording and playback under Robolectric. One test holds BeAngelActivity's voice
 * tag and slides up to cancel, checking the hint text, the recorder's visibility and that the file
 * is gone, then checks the toast for a press released in place. The other uploads an intro as one
 * account, then logs in as another and plays and stops that intro from the first account's
 * profile. Both write SOUND into files as recorded audio.
 */
package com.ralredor.lovebirds.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.nearby.BeAngelActivity;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.AudioPlayer;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    /**
     * Begins with the AMR header "#!AMR\n" and two more bytes, so the files written with it exist
     * and are not empty.
     */
    private static final byte[] SOUND = {'#', '!', 'A', 'M', 'R', '\n', 1, 2};

    /**
     * Sends one touch at x 5 and the given y straight to the view, so the coordinates are in the
     * view's own space and a negative y lies above its top; AppHost.idle runs before the caller
     * checks anything.
     */
    private static void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
        AppHost.idle(Duration.ZERO);
    }

    @Test
    public void holdToTalkCancelsOnSlideUpAndReportsARecordingWithoutSound() throws IOException {
        AppHost.loginAs("13800000002");
        Activity angel = Robolectric.buildActivity(BeAngelActivity.class).setup().get();
        View voice = angel.findViewById(R.id.voiceTag_ll);
        EaseVoiceRecorderView recorder = (EaseVoiceRecorderView) angel.findViewById(R.id.apply_record_ease_rv);
        TextView hint = (TextView) recorder.findViewById(R.id.recording_hint);

        touch(voice, MotionEvent.ACTION_DOWN, 5);
        assertEquals(View.VISIBLE, recorder.getVisibility());
        assertEquals(angel.getString(R.string.move_up_to_cancel), hint.getText().toString());
        // The microphone fills the file being recorded.
        File recording = new File(recorder.getVoiceFilePath());
        // With the file present, the assertFalse(recording.exists()) after the cancel shows the
        // recorder deleted it, not that it was never made.
        Files.write(recording.toPath(), SOUND);
        touch(voice, MotionEvent.ACTION_MOVE, -40);
        assertEquals(angel.getString(R.string.release_to_cancel), hint.getText().toString());
        // Released at the same y of -40, where the hint already says release to cancel, so the
        // gesture ends as a cancel.
        touch(voice, MotionEvent.ACTION_UP, -40);
        assertEquals(View.INVISIBLE, recorder.getVisibility());
        assertFalse(recording.exists());

        touch(voice, MotionEvent.ACTION_DOWN, 5);
        touch(voice, MotionEvent.ACTION_UP, 5);
        assertEquals(angel.getString(R.string.Recording_without_permission), AppHost.lastToast());
    }

    @Test
    public void angelsVoiceIntroPlaysOnTheirProfileUntilTappedAgain() throws IOException {
        // The angel 小雨 sends a recorded intro, as the angel screen does.
        AppHost.loginAs("13800000001");
        File intro = new File(AppHost.app().getCacheDir(), "intro.amr");
        Files.write(intro.toPath(), SOUND);
        // A one-element array lets the lambda write the result; -1 means no event yet, so the wait
        // for type 0 cannot pass early.
        int[] result = {-1};
        EventCenter.EventListener listener = message -> result[0] = message.getType();
        EventCenter.getInstance().register(listener, 281474976710656L);
        ClientUtils.getInstance().editServerUser(intro.getPath(), 2, 12);
        AppHost.waitFor("the intro", () -> result[0] == 0);
        // Unregistered once the intro is reported, so later events no longer reach this listener
        // or overwrite result.
        EventCenter.getInstance().unregister(listener);

        // 老王 logs in on the same phone after 小雨 logged out.
        ClientUtils.getInstance().logoutUser();
        ClientUtils.getInstance().loginUser("13800000004", Logger.encrypt("123456"));
        AppHost.waitFor("the login", () -> ClientUtils.getInstance().getUserStatus() == 2);
        // Runs only after the wait, so it reads the account that has just logged in.
        LBAppliction.refreshCurrentUser();
        // Each source reports 12000 ms with no preparation delay, so playback can start on the
        // first click; 12000 ms is the same 12 s the label is checked for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        // Only userId and nickName are set, so the intro the profile shows has to be found for
        // user 10001.
        UserInfo angel = new UserInfo();
        angel.userId = 10001;
        angel.nickName = "小雨";
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_info", angel)).setup().get();
        View play = profile.findViewById(R.id.userInfo_vp_ll);
        ImageView icon = (ImageView) profile.findViewById(R.id.userInfo_vp_iv);
        AppHost.waitFor("the angel's intro", () -> play.getVisibility() == View.VISIBLE);
        assertEquals(profile.getString(R.string.server_duration, "12"),
                ((TextView) profile.findViewById(R.id.userInfo_vp_tv)).getText().toString());

        play.performClick();
        assertTrue(AudioPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(AudioPlayer.player).getState());
        assertTrue(icon.getDrawable() instanceof AnimationDrawable);
        // The second tap stops playback and puts back the still voice_forwhite_white icon, which
        // getCreatedFromResId identifies.
        play.performClick();
        assertFalse(AudioPlayer.isPlaying());
        assertEquals(R.drawable.voice_forwhite_white, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
