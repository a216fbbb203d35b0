/*
 * Robolectric tests for the profile editor. openEditor logs in a seeded user, opens the own
 * profile and presses its edit icon to reach ChangeUserInfoActivity, kept in the shared field
 * edit. Each field is changed in a child screen started for a result, and Screens.returnResult
 * passes that screen's answer back before the next step. Saving needs at least one hobby and a
 * non-blank name; a successful save finishes the editor, and a new profile screen then shows the
 * saved name and photo.
 */
package com.ralredor.lovebirds.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/** Editing one's profile and album: ChangeUserInfoActivity with UserInfoSettingActivity per field. */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserInfoTest {
    /**
     * Set by openEditor and reused by every step of one test.
     */
    private Activity edit;

    /** Logs in and opens the editor from the own profile's edit icon (each test its own user). */
    private void openEditor(String phone) {
        // Mounted external storage is set first, before the editor needs it for photo paths.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppHost.loginAs(phone);
        // The own profile is opened as the Me tab opens it, and its edit icon starts the editor
        // that openNext then builds.
        Screens.open(ownProfile()).findViewById(R.id.commit_iv).performClick();
        // Each test passes a different phone, so no test edits a profile another one reads.
        edit = AppHost.openNext();
    }

    /** The own profile, opened as the Me tab opens it. */
    private static Intent ownProfile() {
        return new Intent(AppHost.app(), UserInfoActivity.class)
                .putExtra("user_info", NotifyHelper.getInstance().getUserInfo());
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // A Spinner reports its selection from the main loop, so the loop is idled before the next
        // spinner is set or read.
        AppHost.idle(Duration.ZERO);
    }

    @Test
    public void nameCityHobbyAndNewPhotoAreSaved() throws Exception {
        openEditor("13800000002");
        edit.findViewById(R.id.userinfo_rel1).performClick();
        Activity name = Screens.openForResult(edit);
        ((EditText) name.findViewById(R.id.userinfo_setting_name)).setText("阿杰哥");
        name.findViewById(R.id.commit_bt).performClick();
        // Screens.returnResult takes the receiving screen first, the reverse of
        // Touch.returnResult.
        Screens.returnResult(edit, name);

        edit.findViewById(R.id.userinfo_rel5).performClick();
        Activity city = Screens.openForResult(edit);
        // Province 2, city 1 and district 0 are the choices that the assertion below reads as a
        // single string.
        select(city, R.id.userinfo_setting_provice, 2);
        select(city, R.id.userinfo_setting_city, 1);
        select(city, R.id.userinfo_setting_district, 0);
        city.findViewById(R.id.commit_bt).performClick();
        Screens.returnResult(edit, city);
        assertEquals("阿杰哥", ((TextView) edit.findViewById(R.id.userinfo_name_tv)).getText().toString());
        assertEquals("广东省 深圳市 南山区",
                ((TextView) edit.findViewById(R.id.userinfo_city_tv)).getText().toString());

        // At least one hobby must be ticked, or saving is refused, as the second test shows.
        edit.findViewById(R.id.hobby_cb_2).performClick();
        GridView album = edit.findViewById(R.id.userPic_rcv);
        // The idle lets the album grid lay out its first child before that child is clicked.
        AppHost.idle(Duration.ZERO);
        album.getChildAt(0).findViewById(R.id.itemUserPic_iv).performClick();
        // The picker's reply is fed straight to the editor as an OK result carrying the path of a
        // JPEG written by FillUserInfoTest.
        Screens.answer(edit, Activity.RESULT_OK,
                new Intent().putExtra("image_path", FillUserInfoTest.galleryPhoto()));
        edit.findViewById(R.id.next_bt).performClick();
        // The editor finishes only once the profile and album are saved, so its finishing is the
        // signal to wait on.
        AppHost.waitFor("the profile and album saved", edit::isFinishing);

        Activity profile = Screens.open(ownProfile());
        AppHost.waitFor("the saved profile", () -> "阿杰哥".equals(((TextView) profile.findViewById(
                R.id.topBarUserName_tv)).getText().toString()));
        AppHost.waitFor("the new photo", () ->
                profile.findViewById(R.id.noGalary).getVisibility() == View.GONE);
    }

    @Test
    public void emptyNameAndNoHobbyAreRefused() {
        openEditor("13800000004");
        edit.findViewById(R.id.userinfo_rel1).performClick();
        Activity name = Screens.openForResult(edit);
        ((EditText) name.findViewById(R.id.userinfo_setting_name)).setText("   ");
        name.findViewById(R.id.commit_bt).performClick();
        assertEquals(name.getString(R.string.user_name_warning), AppHost.lastToast());
        assertFalse(name.isFinishing());
        // No result was set, so the editor receives nothing from the refused name.
        assertNull(org.robolectric.Shadows.shadowOf(name).getResultIntent());

        edit.findViewById(R.id.next_bt).performClick();
        assertEquals("至少选择一项爱好", AppHost.lastToast());
        // The editor is checked again after a second, so a delayed finish would also fail the
        // test.
        AppHost.idle(Duration.ofSeconds(1));
        assertFalse(edit.isFinishing());
    }
}
