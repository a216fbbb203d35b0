/*
 * Robolectric tests of the lock pattern. A pattern is drawn twice from a settings row, and
 * afterwards starting MyWalletActivity opens SettingJoinPwdActivity as a gate until the same
 * pattern is drawn. draw() turns point numbers into touch events over a 3x3 grid centred in the
 * lock view. setPattern() goes from the settings screen to the lock screen and draws both times.
 * startScreen() reports which lock screen, if any, a start opened.
 */
package com.ralredor.lovebirds.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.userinfo.MyWalletActivity;
import com.ralredor.lovebirds.ui.userinfo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app-lock pattern: set in SettingJoinPwdActivity, then asked for by BaseActivity.onStart. */
@RunWith(RobolectricTestRunner.class)
public class JoinPwdTest {

    @Before
    public void setUp() {
        AppHost.loginAs("13800000001");
    }

    /** Draws a pattern through the points (0-8, row by row) of the lock view. */
    private static void draw(Activity lock, int... points) {
        View view = lock.findViewById(R.id.mLocusPassWordView);
        // Cells are squares one third of the shorter side, and the grid is centred along the
        // longer side. For a 300x450 view, cell is 100, and point 5 lands at x = 0 + 2.5*100 = 250
        // and y = 75 + 1.5*100 = 225.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        // All events share one timestamp. The first point gets a down, the later points get moves,
        // and the last point also gets an up, so a single point gives a down then an up.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (view.getWidth() - 3 * cell) / 2 + (points[i] % 3 + 0.5f) * cell;
            float y = (view.getHeight() - 3 * cell) / 2 + (points[i] / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            if (i == points.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Sets a pattern from the settings rows (SettingInfoActivity, which nothing else opens). */
    private static Activity setPattern(int row, int[] first, int[] second) {
        Activity settings = Screens.open(new Intent(AppHost.app(), SettingInfoActivity.class));
        // Pending work is drained before the row is clicked.
        Screens.drain();
        settings.findViewById(row).performClick();
        Activity lock = AppHost.openNext();
        draw(lock, first);
        // After the first drawing, the lock screen asks for the pattern again with a toast. The
        // second drawing decides between success and mismatch.
        assertEquals(lock.getString(R.string.setting_locusPass_inputagain), AppHost.lastToast());
        draw(lock, second);
        return lock;
    }

    /** Opens a screen of the app and returns the lock screen its start asked for, or null. */
    private static Activity startScreen(ActivityController<?> screen) {
        // setup() runs onStart, where BaseActivity asks for the lock. openNext returns what that
        // start launched, or null when no lock is due.
        screen.setup();
        return AppHost.openNext();
    }

    @Test
    public void aPatternOnceSetIsAskedForWhenTheAppComesBack() {
        Activity set = setPattern(R.id.settinginfo_msg_joinpwd_setpwd_true, new int[]{0, 1, 2, 5}, new int[]{0, 1, 2, 5});
        assertEquals(set.getString(R.string.setting_locusPass_true_success), AppHost.lastToast());
        assertTrue(set.isFinishing());

        // The controller is kept so that this same wallet screen can later be paused and stopped.
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class);
        Activity gate = startScreen(wallet);
        assertEquals(SettingJoinPwdActivity.class, gate.getClass());
        // A three-point prefix of the saved pattern is rejected with an error toast, and the gate
        // stays open.
        draw(gate, 0, 1, 2);
        assertEquals(gate.getString(R.string.setting_locusPass_error), AppHost.lastToast());
        assertFalse(gate.isFinishing());
        draw(gate, 0, 1, 2, 5);
        assertEquals(gate.getString(R.string.setting_locusPass_login_success), AppHost.lastToast());
        assertTrue(gate.isFinishing());
        // Once the gate is passed, a further start asks for nothing.
        assertNull(startScreen(Robolectric.buildActivity(MyWalletActivity.class)));

        // the app goes to the background and back: the pattern is asked for again
        wallet.pause();
        // Pause comes before stop, in lifecycle order. After the stop, the next start opens the
        // gate again.
        wallet.stop();
        assertEquals(SettingJoinPwdActivity.class, startScreen(
                Robolectric.buildActivity(MyWalletActivity.class)).getClass());
    }

    @Test
    public void aSecondDrawingThatDiffersSetsNothing() {
        // The two drawings differ, so nothing is saved and the next start asks for nothing.
        Activity set = setPattern(R.id.settinginfo_msg_joinpwd_setpwd_true, new int[]{0, 4, 8}, new int[]{2, 4, 6});
        assertEquals(set.getString(R.string.setting_locusPass_secondfalse), AppHost.lastToast());
        assertFalse(set.isFinishing());
        assertNull(startScreen(Robolectric.buildActivity(MyWalletActivity.class)));
    }

    @Test
    public void theSecondPatternOffersToQuitTheApp() {
        // The first row's pattern is set before the second row's. The gate then accepts the second
        // row's pattern, but it shows a quit dialog instead of finishing.
        setPattern(R.id.settinginfo_msg_joinpwd_setpwd_true, new int[]{0, 1, 2}, new int[]{0, 1, 2});
        Activity set = setPattern(R.id.settinginfo_msg_joinpwd_setpwd_false, new int[]{6, 7, 8}, new int[]{6, 7, 8});
        assertEquals(set.getString(R.string.setting_locusPass_false_success), AppHost.lastToast());

        Activity gate = startScreen(Robolectric.buildActivity(MyWalletActivity.class));
        draw(gate, 6, 7, 8);
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        // The left button closes the dialog and leaves the gate open.
        quit.findViewById(R.id.btnLeft).performClick();
        assertFalse(quit.isShowing());
        assertFalse(gate.isFinishing());
    }
}
