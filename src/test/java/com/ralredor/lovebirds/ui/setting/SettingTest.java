/*
 * Robolectric tests of SettingActivity: the logout confirmation, the two message switches kept in
 * shared preferences, the about screen's version, and the parent activities used by the back
 * buttons. Every test logs in first. The switches are checked by reading the preferences back
 * through ClientUtils, not through the views.
 */
package com.ralredor.lovebirds.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.ui.login.LoginActivity;
import com.ralredor.lovebirds.ui.userinfo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** SettingActivity: message switches, about, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        AppHost.loginAs("13800000001");
    }

    private static Activity settings() {
        return Screens.open(new Intent(AppHost.app(), SettingActivity.class));
    }

    /**
     * Taps through the screen's decor view instead of calling performClick on the target.
     */
    private static void tap(Activity screen, int id) {
        Screens.tap((ViewGroup) screen.getWindow().getDecorView(), screen.findViewById(id));
    }

    /**
     * unset is returned when the key is missing. Each check therefore passes the opposite of the
     * expected value, so it cannot pass by default.
     */
    private static boolean pref(String key, boolean unset) {
        return ClientUtils.getInstance().getSharedPrefsBool(key, unset);
    }

    @Test
    public void logoutAsksThenReturnsToLogin() {
        Activity settings = settings();
        settings.findViewById(R.id.setting_logout).performClick();
        // The left button cancels: the user status stays 2 and no screen is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft).performClick();
        assertEquals(2, ClientUtils.getInstance().getUserStatus());

        settings.findViewById(R.id.setting_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right button leads to exactly one LoginActivity, finishes settings, sets the status
        // to 1 and turns auto login off.
        confirm.findViewById(R.id.btnRight).performClick();
        assertEquals(LoginActivity.class, AppHost.openNext().getClass());
        // One second of idle time lets any delayed second start show up before the check that none
        // did.
        AppHost.idle(Duration.ofSeconds(1));
        assertNull("one login screen", shadowOf(AppHost.app()).getNextStartedActivity());
        assertTrue(settings.isFinishing());
        assertEquals(1, ClientUtils.getInstance().getUserStatus());
        assertFalse(ClientUtils.getInstance().isAutoLogin());
    }

    @Test
    public void messageSwitchesAreRememberedAndAboutShowsTheVersion() {
        Activity settings = settings();
        // From the defaults, one tap each turns vibrate off and sound on.
        tap(settings, R.id.settinginfo_msg_vibrate_switch);
        tap(settings, R.id.setting_msg_sound_sw);
        assertFalse(pref("setting_msg_vibarte", true));
        assertTrue(pref("setting_msg_sound", false));

        // reopened, the vibrate switch shows off: a tap turns it on again
        tap(settings(), R.id.settinginfo_msg_vibrate_switch);
        assertTrue(pref("setting_msg_vibarte", false));

        settings.findViewById(R.id.setting_about).performClick();
        Activity about = AppHost.openNext();
        String version = ((TextView) about.findViewById(R.id.aboutVersion)).getText().toString();
        // The version text must be some label, then a space, a V and a digit.
        assertTrue(version, version.matches(".+ V\\d.*"));

        // each back arrow goes up to the screen that opened it
        assertEquals(SettingActivity.class.getName(), NavUtils.getParentActivityName(about));
        about.findViewById(R.id.back_bt).performClick();
        assertEquals(NavigateActivity.class.getName(), NavUtils.getParentActivityName(settings));
        settings.findViewById(R.id.back_bt).performClick();
    }
}
