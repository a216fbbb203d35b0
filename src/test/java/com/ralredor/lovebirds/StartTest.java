/*
 * Checks the start of a fresh install. The app's own Application class is in use, AppHost's start
 * connects the client, and after the splash delay the next screen is the guide.
 */
package com.ralredor.lovebirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.GuideActivity;
import com.ralredor.lovebirds.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newInstallGoesFromSplashToGuide() {
        // Robolectric builds the Application named in the manifest, so this confirms that the
        // tests run the app's real class.
        assertTrue(AppHost.app() instanceof LBAppliction);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        AppHost.start();
        assertTrue(ClientUtils.getInstance().isConnect());

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Two seconds of idle lets the splash delay run out before the next screen is read.
        AppHost.idle(Duration.ofSeconds(2));

        Activity next = AppHost.openNext();
        assertEquals(GuideActivity.class, next.getClass());
    }
}
