/*
 * Robolectric tests for the fans list. A user with one seeded invitee sees totals of 1, sees that
 * fan in the list and opens the fan's profile by tapping the row. A user with no invitees sees
 * counts of 0 and the empty placeholder, and the invite button opens a sharing dialog. Each screen
 * is loaded asynchronously, so every assertion follows a wait on shown text.
 */
package com.ralredor.lovebirds.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MyFansActivity: the users who joined with one's invitation (the seed has 老王 invited by 阿杰). */
@RunWith(RobolectricTestRunner.class)
public class MyFansTest {

    /**
     * Logs in the given phone's user and opens the list.
     */
    private static Activity fansOf(String phone) {
        AppHost.loginAs(phone);
        return Screens.open(new Intent(AppHost.app(), MyFansActivity.class));
    }

    @Test
    public void fansAreCountedListedAndOpenTheirProfile() {
        Activity fans = fansOf("13800000002");
        RecyclerView list = fans.findViewById(R.id.myFans_rcv);
        // The fan's name showing in the list means the data has loaded, so the counts can be read
        // next.
        AppHost.waitFor("the fan", () -> Screens.shows(list, "老王"));
        assertEquals("1", ((TextView) fans.findViewById(R.id.totalFansNum_tv)).getText().toString());
        assertEquals("1", ((TextView) fans.findViewById(R.id.todayIncreaseNum_tv)).getText().toString());

        // Child 1 is the fan's row, tapped through a real touch.
        Screens.tap(list, list.getChildAt(1));
        Activity[] profile = new Activity[1];
        // openNext returns null until the profile has been started, so the wait repeats until it
        // is not; the one-element array lets the lambda keep it.
        AppHost.waitFor("the fan's profile", () -> (profile[0] = AppHost.openNext()) != null);
        assertEquals(UserInfoActivity.class, profile[0].getClass());
        assertEquals("老王", ((TextView) profile[0].findViewById(R.id.topBarUserName_tv)).getText().toString());
    }

    @Test
    public void noFansShowsTheEmptyListAndInviteOffersSharing() {
        Activity fans = fansOf("13800000003");
        RecyclerView list = fans.findViewById(R.id.myFans_rcv);
        AppHost.waitFor("the count", () -> "0".equals(
                ((TextView) fans.findViewById(R.id.totalFansNum_tv)).getText().toString()));
        // With no fans, the list shows its placeholder text.
        assertTrue(Screens.shows(list, "暂无数据"));
        fans.findViewById(R.id.inviteFans_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
