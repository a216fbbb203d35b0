/*
 * Each pass of the loop prints the current screen, gives it two seconds of idle, taps skip on the
 * guide, then asks AppHost for the next started activity. A null answer means the screen started
 * nothing further, so the loop prints that screen's texts and stops. texts() gathers them by
 * walking the window's view tree depth first.
 */
package com.ralredor.lovebirds;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.ui.GuideActivity;
import com.ralredor.lovebirds.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start command (README, "Run the app"): starts the replacement server on loopback,
 * starts the app in Robolectric from the launcher activity with the app's own Application class,
 * and prints the screens it passes through and the texts of the screen it rests on. On the guide
 * it does what a person does: it skips the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        System.out.println("server: " + AppHost.server().getBaseUrl());
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        AppHost.start();
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        while (screen != null) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            // Two seconds covers the splash delay and lets each screen finish its start-up work
            // before the next one is looked for.
            AppHost.idle(Duration.ofSeconds(2));
            if (screen instanceof GuideActivity) {
                // tv_jump is the guide's skip control.
                screen.findViewById(R.id.tv_jump).performClick();
            }
            // openNext gives null once the screen has started nothing more. That ends the loop
            // after the texts are printed.
            Activity next = AppHost.openNext();
            if (next == null) {
                System.out.println("rests on " + screen.getClass().getSimpleName() + ": "
                        + texts(screen.getWindow().getDecorView()));
            }
            screen = next;
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view drops its whole subtree, so texts inside a gone or invisible container are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons extend TextView, so their labels are collected too. Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so texts come out in depth-first, top-down
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
