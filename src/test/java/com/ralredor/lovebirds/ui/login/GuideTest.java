/*
 * Covers both exits from the guide. Skipping goes to login and is remembered, so a later start
 * through the welcome screen goes to login again. Paging to the last page shows the start button,
 * which opens the navigation screen for a logged-in user.
 */
package com.ralredor.lovebirds.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.GuideActivity;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The guide's ways out: skip, or page through and start. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void skipGoesToLoginAndTheGuideIsNotShownAgain() {
        AppHost.start();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_jump).performClick();
        assertEquals(LoginActivity.class, AppHost.openNext().getClass());

        // Permissions are granted before the welcome screen starts, and two seconds are idled so
        // it can move on to its next screen.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppHost.idle(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class, AppHost.openNext().getClass());
    }

    @Test
    public void pagingToTheEndAndStartingEntersTheAppWhenLoggedIn() {
        AppHost.loginAs("13800000001");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View next = guide.findViewById(R.id.guide_next);
        View start = guide.findViewById(R.id.tv_immediately);
        // Three next clicks reach the last page, where the start button shows and skip is hidden.
        for (int i = 0; i < 3; i++) {
            next.performClick();
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_jump).getVisibility());
        start.performClick();
        assertEquals(NavigateActivity.class, AppHost.openNext().getClass());
    }
}
