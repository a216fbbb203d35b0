/*
 * Covers the first profile form, which NavigateActivity opens for a user with no portrait. One
 * test saves a birthday chosen on a date screen, an avatar picked from the gallery and cropped,
 * and a nickname, all to the server. Another test shows that a crop screen keeps working through a
 * stop and restart and reports an upload made while offline. The last test shows the refusals for
 * a nickname that is too long and for a missing avatar. Each test logs in a different seed user,
 * so a portrait saved by one test does not keep the form from another.
 */
package com.ralredor.lovebirds.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.ui.login.FillUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;

/** First profile fill, opened by NavigateActivity while the user has no portrait. */
@RunWith(RobolectricTestRunner.class)
public class FillUserInfoTest {
    /**
     * The form found by openFill; the steps of each test act on it.
     */
    private Activity fill;

    /** Logs in (each test its own user, none has a portrait) and opens what Navigate starts. */
    private void openFill(String phone) {
        AppHost.loginAs(phone);
        Robolectric.buildActivity(NavigateActivity.class).setup();
        Intent intent;
        do {
            // Navigate may start other activities first. Their intents are skipped until the fill
            // form's intent comes up, so the loop relies on Navigate starting that form.
            intent = shadowOf(AppHost.app()).getNextStartedActivity();
        } while (!FillUserInfoActivity.class.getName().equals(intent.getComponent().getClassName()));
        fill = Screens.open(intent);
        Screens.drain();
    }

    /** A photo in the gallery, as ImageSelectActivity hands it back. */
    static String galleryPhoto() throws IOException {
        // A 300 by 200 bitmap, filled blue and saved as JPEG at quality 90, in the app's files
        // directory.
        File file = new File(AppHost.app().getFilesDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void avatarBirthdayAndNicknameAreSaved() throws Exception {
        // External storage is reported as mounted before the avatar steps run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openFill("13800000001");
        fill.findViewById(R.id.age_tv).performClick();
        Activity birthday = Screens.openForResult(fill);
        ((DatePicker) birthday.findViewById(R.id.userinfo_datepicker)).updateDate(2000, 5, 1);
        birthday.findViewById(R.id.commit_bt).performClick();
        Screens.returnResult(fill, birthday);
        int age = Integer.parseInt(((TextView) fill.findViewById(R.id.age_tv)).getText().toString());
        int years = Calendar.getInstance().get(Calendar.YEAR) - 2000;
        // Until the birthday has passed this year, the age is one less than the difference in
        // years, so either value is accepted.
        assertTrue("age " + age, age == years || age == years - 1);

        fill.findViewById(R.id.header_iv).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.userinfo_select_listview);
        // This picks the second option in the photo dialog; the answer given next is the gallery
        // photo's path, as that option's screen returns it.
        shadowOf(options).performItemClick(1);
        Screens.answer(fill, Activity.RESULT_OK, new Intent().putExtra("image_path", galleryPhoto()));
        Activity crop = Screens.openForResult(fill);
        // A width above zero means the crop view has been laid out with the photo. A further 100
        // ms of looper time passes before the crop is confirmed.
        AppHost.waitFor("the photo in the crop view", () -> crop.findViewById(
                R.id.imagefactory_crop_civ_display).getWidth() > 0);
        AppHost.idle(Duration.ofMillis(100));
        crop.findViewById(R.id.imagefactory_btn_right).performClick();
        AppHost.waitFor("the avatar upload", crop::isFinishing);
        Screens.returnResult(fill, crop);
        String portrait = LBAppliction.getCurrentUser().portraitUrl;
        // The saved URL must serve content of positive length.
        assertTrue(portrait, new URL(portrait).openConnection().getContentLength() > 0);

        ((EditText) fill.findViewById(R.id.nickname_et)).setText("小雨儿");
        fill.findViewById(R.id.commit_userinfo_bt).performClick();
        AppHost.waitFor("the profile update", fill::isFinishing);
        // The current user is refreshed before checking that the nickname changed and the portrait
        // stayed the same.
        LBAppliction.refreshCurrentUser();
        assertEquals("小雨儿", LBAppliction.getCurrentUser().nickName);
        assertEquals(portrait, LBAppliction.getCurrentUser().portraitUrl);
    }

    @Test
    public void theCropOutlivesLeavingTheAppAndAnOfflineUploadFails() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppHost.loginAs("13800000002");
        ActivityController<ImageFactoryActivity> crop = Robolectric.buildActivity(ImageFactoryActivity.class,
                new Intent(AppHost.app(), ImageFactoryActivity.class).putExtra("image_path", galleryPhoto())).setup();
        AppHost.waitFor("the photo in the crop view", () -> crop.get().findViewById(
                R.id.imagefactory_crop_civ_display).getWidth() > 0);
        AppHost.idle(Duration.ofMillis(100));
        // Pausing, stopping and restarting stand in for leaving the app and coming back; the crop
        // must still respond afterwards.
        crop.pause().stop().restart().start().resume();
        AppHost.offline(() -> {
            crop.get().findViewById(R.id.imagefactory_btn_right).performClick();
            // With the server down, confirming the crop ends in the upload-failed toast, and the
            // screen stays open.
            AppHost.waitFor("the failed upload", () -> "头像上传失败".equals(AppHost.lastToast()));
        });
        assertTrue(!crop.get().isFinishing());
    }

    @Test
    public void tooLongNicknameOrNoAvatarIsRefused() {
        openFill("13800000003");
        EditText nickname = fill.findViewById(R.id.nickname_et);
        // Seven characters is too long, so the nickname warning is set as the field's error.
        nickname.setText("一二三四五六七");
        fill.findViewById(R.id.commit_userinfo_bt).performClick();
        assertEquals(fill.getString(R.string.user_name_warning), nickname.getError().toString());

        AppHost.idle(Duration.ZERO);
        nickname.setText("晴天");
        fill.findViewById(R.id.commit_userinfo_bt).performClick();
        // Once the nickname is valid, the next check is the avatar, which this user lacks.
        assertEquals("头像不能为空", AppHost.lastToast());
        // One second of looper time passes to show the refusal does not finish the form later on.
        AppHost.idle(Duration.ofSeconds(1));
        assertTrue(!fill.isFinishing());
    }
}
