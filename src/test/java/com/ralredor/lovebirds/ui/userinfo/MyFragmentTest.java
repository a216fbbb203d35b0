/*
 * A Robolectric test of the Me tab of NavigateActivity. It drains the activities NavigateActivity
 * starts, switches to the tab, checks the user's name and account id, then clicks each entry row
 * and checks which activity it starts.
 */
package com.ralredor.lovebirds.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The "Me" tab of NavigateActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * getNextStartedActivity consumes the intent, so each call sees only the start caused by its
     * own click.
     */
    private static void assertOpens(Activity screen, int row, Class<?> expected) {
        screen.findViewById(row).performClick();
        assertEquals(expected.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabShowsTheUserAndLeadsToHisPages() {
        AppHost.loginAs("13800000001");
        Activity nav = Robolectric.buildActivity(NavigateActivity.class).setup().get();
        // The activities started by NavigateActivity are drained first, so the first check does
        // not read one of them.
        Screens.drain();
        nav.findViewById(R.id.main_me_tab).performClick();
        // The tab switch is finished by the loop before its views are read.
        AppHost.idle(Duration.ZERO);
        assertEquals("小雨", ((TextView) nav.findViewById(R.id.user_name)).getText().toString());
        // The id line is the label followed by the user's numeric id.
        assertEquals("账号ID：10001", ((TextView) nav.findViewById(R.id.user_id)).getText().toString());

        assertOpens(nav, R.id.my_userinfo, UserInfoActivity.class);
        assertOpens(nav, R.id.myWallet_rl, MyWalletActivity.class);
        assertOpens(nav, R.id.my_fans_rl, MyFansActivity.class);
        assertOpens(nav, R.id.setting_Btn, SettingActivity.class);
    }
}
