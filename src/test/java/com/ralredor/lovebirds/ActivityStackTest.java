/*
 * Robolectric checks of how the app ends its screens: after losing the message service while a
 * screen is open, and after quitting from the pattern-lock screen. AppHost logs a seed account in
 * first. Each test then drives the app through shadowed service connections, touches and dialog
 * clicks. It reads the finishing screens, started activities and stopped services back from the
 * shadow application.
 */
package com.ralredor.lovebirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralredor.lovebirds.notifyservice.NotifyService;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.service.MsgServiceCore;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.ui.WelcomeActivity;
import com.ralredor.lovebirds.ui.setting.SettingActivity;
import com.ralredor.lovebirds.ui.setting.SettingJoinPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void screenOpenedWithoutTheServiceSendsEveryScreenBackToWelcome() {
        AppHost.loginAs("13800000001");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The message service's process dies: the system reports the lost connection.
        for (ServiceConnection connection : shadowOf(AppHost.app()).getBoundServiceConnections()) {
            // Every connection the app bound hears of the loss, including the one AppHost wired to
            // MsgServiceCore.
            connection.onServiceDisconnected(new ComponentName(AppHost.app(), MsgServiceCore.class));
        }
        // Starts recorded so far, including any caused by the disconnect, are dropped. The Welcome
        // start asserted below must therefore come from creating NavigateActivity.
        shadowOf(AppHost.app()).clearNextStartedActivities();

        // A screen that finishes in onCreate goes no further (the system does not resume it).
        Activity nav = Robolectric.buildActivity(NavigateActivity.class).create().get();
        assertTrue(settings.isFinishing());
        assertTrue(nav.isFinishing());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quitWithTheFalsePatternEndsEveryScreenAndTheServices() {
        AppHost.loginAs("13800000001");
        ClientUtils.getInstance().setSharedPrefsStr("setting_joinpwd_false", "0");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity pwd = Robolectric.buildActivity(SettingJoinPwdActivity.class,
                new Intent().putExtra("pwd_type", 0)).setup().get();

        // The first point of the pattern sits in the top left third of the square.
        View pattern = pwd.findViewById(R.id.mLocusPassWordView);
        // Centre of the first cell of a 3x3 grid fitted into the square. For a 300x450 view, cell
        // is 100, x is 50 and y is 125.
        float cell = Math.min(pattern.getWidth(), pattern.getHeight()) / 3f;
        float x = (pattern.getWidth() - 3 * cell) / 2 + cell / 2;
        float y = (pattern.getHeight() - 3 * cell) / 2 + cell / 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point, with no move in between, enter a single-point pattern.
        pattern.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pattern.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        Dialog quit = ShadowDialog.getLatestDialog();

        // The guard is installed just before the click so that the app's System.exit is caught. It
        // is removed in finally so later tests run without it.
        ExitGuard exit = new ExitGuard();
        try {
            quit.findViewById(R.id.btnRight).performClick();
        } finally {
            System.setSecurityManager(null);
        }
        // Runs main-looper work that is already due, such as what the click posted.
        AppHost.idle(Duration.ZERO);
        assertTrue(settings.isFinishing());
        assertTrue(pwd.isFinishing());
        Set<String> stopped = new HashSet<>();
        Intent intent;
        while ((intent = shadowOf(AppHost.app()).getNextStoppedService()) != null) {
            // Services stopped by an action-only intent have no component, so their action is
            // recorded instead.
            stopped.add(intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getAction());
        }
        assertTrue(stopped.contains(NotifyService.class.getName()));
        assertTrue(stopped.contains("com.ralredor.lovebirds.msgServiceCore"));
        // Shows that System.exit was called with status 0 while the guard was installed.
        assertEquals(Integer.valueOf(0), exit.status);
    }

    /** Stands between the app and System.exit, so the test's JVM lives on; keeps the status. */
    static class ExitGuard extends SecurityManager {
        Integer status;

        ExitGuard() {
            System.setSecurityManager(this);
        }

        /**
         * Allows every check, including the one for removing this manager again in the finally
         * block.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The status is kept before the throw, and the SecurityException stops Runtime.exit
            // from ending the JVM.
            this.status = status;
            throw new SecurityException("exit " + status);
        }
    }
}
