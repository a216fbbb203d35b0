/*
 * Tests the play menus. With the toy connected, the gold-finger game in PlayMyselfActivity turns
 * finger position into frames sent to the toy. Without a toy, ExperienceActivity runs the same
 * game on the phone's vibrator. Cells whose game is not offered open nothing, and the menu
 * finishes when the toy's link drops. VisualizerLimits is installed as a shadow for every test
 * here.
 */
package com.ralredor.lovebirds.ui.play;

import static com.ralredor.lovebirds.ui.play.PlayScreens.tap;
import static com.ralredor.lovebirds.ui.play.PlayScreens.tapCell;
import static com.ralredor.lovebirds.ui.play.PlayScreens.text;
import static com.ralredor.lovebirds.ui.play.PlayScreens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.ble.ToyDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VisualizerLimits.class)
public class PlayMenusTest {
    private final ToyDevice toy = new ToyDevice();

    @Before
    public void setUp() {
        ToyDevice.phoneHasBle();
        AppHost.loginAs("13800000001");
    }

    /**
     * Returns the activity the cell started, or null when it started none. The tests use null to
     * mark a game that is not offered.
     */
    private static Activity openGame(Activity menu, int gridId, int cell) {
        tapCell(menu, gridId, cell);
        return AppHost.openNext();
    }

    @Test
    public void playMyselfGoldFingerFollowsTheFingerOnTheToy() {
        toy.connect();
        PlayMyselfActivity menu = Robolectric.buildActivity(PlayMyselfActivity.class).setup().get();
        Activity game = openGame(menu, R.id.playMyslefGames_gv, 0);
        assertEquals("金手指", text(game, R.id.title_tv));
        View finger = game.findViewById(R.id.fingerView);
        // A touch a quarter of the way across sets the left bar to 60 and sends the awaited frame.
        // Frames are compared as spaced hex strings.
        touch(finger, MotionEvent.ACTION_DOWN, finger.getWidth() / 4f, 10);
        toy.await("AA BB 06 01 01 01 01 6C 6A");
        assertEquals(60, ((ProgressBar) game.findViewById(R.id.progressBarLeft)).getProgress());
        // btn_num changes what the finger drives, so the frames after it differ from the first.
        tap(game, R.id.btn_num);
        touch(finger, MotionEvent.ACTION_MOVE, finger.getWidth() / 2f, 10);
        toy.await("AA BB 06 01 02 01 01 B4 B1");
        // Lifting the finger sends two frames, awaited in the order they are sent.
        touch(finger, MotionEvent.ACTION_UP, finger.getWidth() / 2f, 10);
        toy.await("AA BB 06 01 02 00 00 00 05");
        toy.await("AA BB 06 01 01 00 00 00 06");

        tap(game, R.id.playClose);
        assertTrue(game.isFinishing());
    }

    @Test
    public void playMyselfOpensOnlyItsLiveGamesAndClosesWhenTheToyDrops() {
        toy.connect();
        PlayMyselfActivity menu = Robolectric.buildActivity(PlayMyselfActivity.class).setup().get();
        // Cell 1 opens nothing, while cells 3 and 4 open the music and movie screens.
        assertNull(openGame(menu, R.id.playMyslefGames_gv, 1));
        assertEquals("共振音乐", text(openGame(menu, R.id.playMyslefGames_gv, 3), R.id.title_tv));
        assertEquals("共振电影", text(openGame(menu, R.id.playMyslefGames_gv, 4), R.id.title_tv));
        // Losing the toy finishes the menu itself, not only its games.
        toy.drop();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void experienceWithoutToyPlaysGoldFingerOnThePhoneVibrator() {
        ExperienceActivity menu = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        assertEquals("模拟体验", text(menu, R.id.title_tv));
        // In the experience grid, cell 3 opens nothing.
        assertNull(openGame(menu, R.id.game_cpGv, 3));
        Activity game = openGame(menu, R.id.game_cpGv, 0);
        View finger = game.findViewById(R.id.fingerView);
        ShadowVibrator vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
        touch(finger, MotionEvent.ACTION_DOWN, finger.getWidth() / 4f, 10);
        assertTrue(vibrator.isVibrating());
        // Down starts a 100 ms vibration, and up cancels it.
        assertEquals(100, vibrator.getMilliseconds());
        touch(finger, MotionEvent.ACTION_UP, finger.getWidth() / 4f, 10);
        assertTrue(vibrator.isCancelled());
        tap(game, R.id.back_bt);
        assertTrue(game.isFinishing());
        // No frame was sent, because no toy was connected in this test.
        assertTrue(toy.frames().isEmpty());
    }
}
