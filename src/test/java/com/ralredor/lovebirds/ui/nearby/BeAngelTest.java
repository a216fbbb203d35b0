/*
 * Walks BeAngelActivity through the checks its submit button applies, in order: no portrait, no
 * voice intro, a recording that is too short, and a price out of range. It then follows a
 * successful application, a reopened form that changes only the price, and a profile that still
 * shows the kept voice length. Helpers press and release the voice button with looper time between
 * the two events, hand a photo back as an activity result, and read the latest toast after each
 * submit. Two further tests cover a portrait upload made while the server is down and the dialling
 * of the customer-service number from the tab.
 */
package com.ralredor.lovebirds.ui.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.widget.EaseVoiceRecorderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The recorder reads the clock of this host (instrumented), and the test plays the microphone by
 * writing the sound into the file being recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ralredor.lovebirds.util.VoiceRecorder")
public class BeAngelTest {

    /**
     * Each call builds a fresh activity, so the tests can reopen the form and see what was saved.
     */
    private static Activity open() {
        return Robolectric.buildActivity(BeAngelActivity.class).setup().get();
    }

    private static String apply(Activity angel) {
        // The submit click runs its checks at once. One looper pass lets a posted toast show
        // before its text is read.
        angel.findViewById(R.id.quilAngel_btn).performClick();
        AppHost.idle(Duration.ZERO);
        return AppHost.lastToast();
    }

    private static void record(Activity angel, Duration length) throws IOException {
        View voice = angel.findViewById(R.id.voiceTag_ll);
        // The press and the release share this down time. The release's event time is read after
        // idling, so the gap between the two equals the recording length.
        long t = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        EaseVoiceRecorderView recorder = angel.findViewById(R.id.apply_record_ease_rv);
        // The bytes are written after the press, into the path the recorder reports, before any
        // looper time passes.
        Files.write(new File(recorder.getVoiceFilePath()).toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2});
        // Looper time moves the instrumented recorder's clock, so idling for the length makes the
        // recording that long.
        AppHost.idle(length);
        voice.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // One pass after the release lets the recorder's outcome reach the activity and any toast
        // appear.
        AppHost.idle(Duration.ZERO);
    }

    /** A small photo, as the picker hands it back. */
    private static File photo() throws IOException {
        File photo = new File(AppHost.app().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 40 bitmap saved as JPEG at quality 90 makes a small file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    private static String text(Activity angel, int id) {
        return ((TextView) angel.findViewById(id)).getText().toString();
    }

    @Test
    public void userBecomesAnAngelThenChangesOnlyThePrice() throws IOException {
        // RECORD_AUDIO is granted before the voice button is pressed.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppHost.loginAs("13800000002");
        Activity angel = open();
        // This seed user has no portrait yet, so the first check refuses the application.
        assertEquals("头像还未设置！", apply(angel));

        angel.findViewById(R.id.upDateIcon_btn).performClick();
        Intent pick = shadowOf(angel).getNextStartedActivityForResult().intent;
        File photo = photo();
        // The photo's path comes back under "image_path" as the picker's result. The wait ends
        // once the current user holds a portrait URL.
        shadowOf(angel).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image_path", photo.getPath()));
        AppHost.waitFor("the portrait", () -> !LBAppliction.getCurrentUser().portraitUrl.isEmpty());
        assertEquals("还没有录音介绍！", apply(angel));

        // Six seconds is under the ten-second minimum and is refused; the twelve-second recording
        // that follows is accepted.
        record(angel, Duration.ofSeconds(6));
        assertEquals("语音时长少于10S,请重新录制！", AppHost.lastToast());
        record(angel, Duration.ofSeconds(12));
        assertEquals("录制完成", text(angel, R.id.idGetVoice_tv));
        ((EditText) angel.findViewById(R.id.setPrice_edt)).setText("1001");
        // 1001 is one above the upper bound of 1000, so it is refused; the price 5 then passes.
        assertEquals("服务价格应在1-1000之间！", apply(angel));
        ((EditText) angel.findViewById(R.id.setPrice_edt)).setText("5");
        apply(angel);
        AppHost.waitFor("the application", angel::isFinishing);
        assertEquals("提交修改成功！", AppHost.lastToast());

        Activity again = open();
        // The reopened form shows the saved price, and its button now reads as a confirmation of
        // changes.
        AppHost.waitFor("the angel's service", () -> text(again, R.id.setPrice_edt).equals("5"));
        assertEquals("确认修改", text(again, R.id.quilAngel_btn));
        ((EditText) again.findViewById(R.id.setPrice_edt)).setText("8");
        apply(again);
        AppHost.waitFor("the change", again::isFinishing);

        Activity third = open();
        AppHost.waitFor("the new price", () -> text(third, R.id.setPrice_edt).equals("8"));
        // The voice intro still counts as recorded, even though only the price changed.
        assertEquals("已录制", text(third, R.id.idGetVoice_tv));
        // the price-only change kept the voice intro's length, which the profile shows
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class, new Intent(AppHost.app(),
                UserInfoActivity.class).putExtra("user_info", LBAppliction.getCurrentUser())).setup().get();
        AppHost.waitFor("the service on the profile", () -> text(profile, R.id.userInfo_vp_tv).equals("12分钟"));
    }

    @Test
    public void aPortraitUploadThatFailsOfflineIsReported() throws IOException {
        AppHost.loginAs("13800000004");
        Activity angel = open();
        angel.findViewById(R.id.upDateIcon_btn).performClick();
        Intent pick = shadowOf(angel).getNextStartedActivityForResult().intent;
        File photo = photo();
        // The toast count is taken before going offline, so the wait ends at the first new toast,
        // which is the failure report.
        int toasts = ShadowToast.shownToastCount();
        AppHost.offline(() -> {
            shadowOf(angel).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image_path", photo.getPath()));
            AppHost.waitFor("the failure", () -> ShadowToast.shownToastCount() > toasts);
        });
        // A failed upload must leave the portrait URL empty.
        assertTrue(LBAppliction.getCurrentUser().portraitUrl.isEmpty());
    }

    @Test
    public void specialAngelTabDialsCustomerService() {
        AppHost.loginAs("13800000004");
        Activity angel = open();
        angel.findViewById(R.id.callService_tv).performClick();
        // The tab opens the dialler with the service number rather than placing the call itself.
        Intent dial = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
