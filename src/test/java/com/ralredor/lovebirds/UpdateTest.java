/*
 * Checks the update prompt shown on entering the home screen. The stub server offers a version,
 * the version check made at login records it in UpdateManager, and NavigateActivity then shows a
 * dialog naming it. The tests press the dialog's buttons by finding them by their text. The
 * optional offer downloads the APK and hands it to the installer. The forced offer can't be
 * cancelled and exits when refused.
 */
package com.ralredor.lovebirds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.ui.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final StubServer server = AppHost.server();

    /** The dialog's view showing the text, or null. */
    private static TextView find(View view, String text) {
        // Button extends TextView, so buttons are found by their label. Any text containing the
        // string matches, and the first match in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the app with the server offering the version, then enters the home screen. */
    private Dialog enterWithVersionOffered(int code, String name, boolean forced, byte[] apk)
            throws Exception {
        server.offerVersion(code, name, forced, apk);
        AppHost.loginAs("13800000002");
        // Waiting until UpdateManager holds the offered name ensures the offer is known before the
        // home screen is built.
        AppHost.waitFor("the version check",
                () -> name.equals(UpdateManager.getInstance().getNewVersionName()));
        Robolectric.buildActivity(NavigateActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        // The matched view's whole text must be the prompt prefix followed by the name, for
        // example the prefix plus 2.0.
        assertEquals(dialog.getContext().getString(R.string.page_about_dialog_nofity_1) + name,
                find(content, name).getText().toString());
        return dialog;
    }

    @Test
    public void newerVersionIsOfferedOnEntryAndItsApkDownloaded() throws Exception {
        // A 50,000-byte body filled with 7 means a truncated or altered download shows up in the
        // byte comparison.
        byte[] apk = new byte[50000];
        Arrays.fill(apk, (byte) 7);
        Dialog dialog = enterWithVersionOffered(2, "2.0", false, apk);

        find(dialog.getWindow().getDecorView(),
                dialog.getContext().getString(R.string.page_about_btn_update)).performClick();
        // peek leaves the intent queued, so this polls until an ACTION_VIEW intent appears, and
        // the next line then takes it off the queue.
        AppHost.waitFor("the installer", () -> {
            Intent next = shadowOf(AppHost.app()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data path points at the downloaded file, whose bytes must equal
        // those the server offered.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndItsRefusalExits() throws Exception {
        Dialog dialog = enterWithVersionOffered(3, "3.0", true, new byte[10]);
        // A forced offer makes the dialog non-cancelable, so back or an outside tap can't dismiss
        // it.
        assertFalse(shadowOf(dialog).isCancelable());

        View quit = find(dialog.getWindow().getDecorView(), "退出程序");
        ActivityStackTest.ExitGuard exit = new ActivityStackTest.ExitGuard();
        try {
            // The quit click must throw SecurityException while the guard is in place. The status
            // the guard recorded is checked below.
            assertThrows(SecurityException.class, quit::performClick);
        } finally {
            // Cleared in finally so the security manager never outlives this test, even when the
            // assertion fails.
            System.setSecurityManager(null);
        }
        // Refusing the forced update exits with status 0.
        assertEquals(Integer.valueOf(0), exit.status);
    }
}
