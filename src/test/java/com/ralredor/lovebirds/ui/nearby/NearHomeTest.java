/*
 * Exercises the home screen's three pages (recommended, ranking and nearby) as different logged-in
 * users. Each test logs in, builds the navigation activity, runs the services it started, and
 * finds page fragments by the tag their pager adapter gives them. Rows are read as joined texts
 * through Rows, so assertions check what a user sees: who is listed, prices, order by distance and
 * the sex filter. Other tests check which screen a tap opens and how greetings count down to the
 * daily limit.
 */
package com.ralredor.lovebirds.ui.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.ui.play.MyMachineActivity;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.util.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearHomeTest {
    /**
     * Kept so the sex-filter test can reach the navigation bar's left button after openHome.
     */
    private NavigateActivity navigate;

    /**
     * The fragment is reached through its static instance, which exists only after the navigation
     * activity is set up. The activity's started services are run first so their data reaches the
     * pages.
     */
    private NearHomeFragment openHome(String phone) {
        AppHost.loginAs(phone);
        navigate = Robolectric.buildActivity(NavigateActivity.class).setup().get();
        AppHost.runStartedServices();
        return NearHomeFragment.getInstance();
    }

    private static RecyclerView list(NearHomeFragment home, int page, int id) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>. The page
        // must already have been created, or f is null and the next line throws.
        Fragment f = home.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.near_pager + ":" + page);
        return (RecyclerView) f.getView().findViewById(id);
    }

    /** Waits until the list shows all the given texts; returns the texts of its rows. */
    private static String shown(RecyclerView list, String... texts) {
        // Polls because rows arrive from asynchronous loads. Each check reads the rows again and
        // searches all of them joined into one string, so the texts may come from different rows.
        AppHost.waitFor("rows with " + Arrays.toString(texts),
                () -> Arrays.stream(texts).allMatch(Rows.texts(list).toString()::contains));
        return Rows.texts(list).toString();
    }

    private static String startedActivity() {
        Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
        // Returns null when nothing was started. Reading the intent removes it, so each call sees
        // the next launch.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void ordinaryUserSeesOnlineAngelsAndOpensOneProfile() {
        NearHomeFragment home = openHome("13800000002");
        assertEquals("推荐", home.viewPager.getAdapter().getPageTitle(0));
        RecyclerView angels = list(home, 0, R.id.attention_recyclerview);
        String rows = shown(angels, "小雨", "晴天");
        // The bar in 小雨| proves the name is a whole TextView text, because Rows ends each text
        // with a bar.
        assertTrue(rows, rows.contains("小雨|") && rows.contains("2.0金币/分钟"));
        // Users outside the online angels never appear on this page.
        assertTrue(rows, !rows.contains("阿杰") && !rows.contains("老王"));

        Rows.tap(angels, "晴天");
        Intent opened = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The user passed to the profile is the tapped row's, identified by id 10003.
        assertEquals(10003L, ((UserInfo) opened.getParcelableExtra("user_info")).userId);
    }

    @Test
    public void nearbyTabSortsUsersFromTheLocationFix() {
        // Permission and a last known GPS fix are set before the home is built, so the nearby page
        // finds them on its first read.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location shanghai = new Location(LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.2304);
        shanghai.setLongitude(121.4737);
        LocationManager manager = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, shanghai);

        NearHomeFragment home = openHome("13800000001");
        home.viewPager.setCurrentItem(2);
        RecyclerView nearby = list(home, 2, R.id.near_user_rv);
        // Rows are ordered by distance from the fix. Waiting on row 0 covers the time the fix
        // takes to reach the list.
        AppHost.waitFor("the fix", () -> Rows.texts(nearby).get(0).contains("晴天"));
        List<String> rows = Rows.texts(nearby);
        assertTrue(rows.toString(), rows.get(1).contains("阿杰") && rows.get(2).contains("老王"));
        // The fix's longitude is also stored, as a string, in shared preferences.
        assertEquals("121.4737", ClientUtils.getInstance().getSharedPrefsStr(UserPreferences.userLongitude, "0"));
    }

    @Test
    public void manSeesWomenNearbyUntilHeFiltersForMen() {
        NearHomeFragment home = openHome("13800000002");
        home.viewPager.setCurrentItem(2);
        RecyclerView nearby = list(home, 2, R.id.near_user_rv);
        // This user starts with women listed, so 老王 is absent.
        assertTrue(!shown(nearby, "小雨", "晴天").contains("老王"));

        // The left button opens a popup of sex options. Choosing men closes it and reloads the
        // list with men only.
        navigate.leftButton.performClick();
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.navigate_sex_man).performClick();
        AppHost.waitFor("men only", () -> !popup.isShowing() && Rows.texts(nearby).toString().contains("老王"));
        assertTrue(Rows.texts(nearby).toString(), !Rows.texts(nearby).toString().contains("晴天"));
        // The chosen filter is stored as 2 under filter_sex_key.
        assertEquals("2", ClientUtils.getInstance().getSharedPrefsStr("filter_sex_key", "0"));
    }

    @Test
    public void rankingTabListsAngelsAndOpensTheMachineAndTheAngelApplication() {
        NearHomeFragment home = openHome("13800000002");
        assertEquals("好评", home.viewPager.getAdapter().getPageTitle(1));
        RecyclerView ranked = list(home, 1, R.id.user_rank_recyclerview);
        String rows = shown(ranked, "小雨", "晴天");
        assertTrue(rows, rows.contains("3金币/分钟") && !rows.contains("老王"));

        // The first ranked row's head bar opens the toy screen. The service icon found from the
        // same root view opens the application screen.
        ranked.getChildAt(0).findViewById(R.id.headBar_iv).performClick();
        assertEquals(MyMachineActivity.class.getName(), startedActivity());
        ranked.getRootView().findViewById(R.id.user_rank_service_iv).performClick();
        assertEquals(BeAngelActivity.class.getName(), startedActivity());
    }

    @Test
    public void angelSeesRecommendedUsersAndGreetsUntilTheDailyLimit() {
        NearHomeFragment home = openHome("13800000001");
        RecyclerView recommended = list(home, 0, R.id.recommend_rcv);
        // Recommended rows join nickname, age and motto, so the whole run 阿杰|34|周末一起跑步吧 is
        // matched.
        shown(recommended, "阿杰|34|周末一起跑步吧", "晴天");

        Fragment page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.near_pager + ":0");
        // The one-key greeting button opens a dialog. Its list is read from the latest dialog.
        page.getView().findViewById(R.id.oneKeyCommend_btn).performClick();
        RecyclerView greetings = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.sayHello_rcv);
        AppHost.waitFor("the greetings", () -> !Rows.texts(greetings).isEmpty());
        // Five greetings are allowed a day. Each success reports how many are left, from 4 down to
        // 0, and the sixth is refused with the limit message.
        for (int left = 4; left >= 0; left--) {
            assertEquals("搭讪成功 \n您今日还有" + left + "次搭讪机会！", greet(page, greetings));
        }
        assertEquals("你今天已经搭讪了5次，达到今日上限", greet(page, greetings));
    }

    /** Picks the first greeting of the dialog and returns the toast that answers it. */
    private static String greet(Fragment page, RecyclerView greetings) {
        // Counting toasts before the tap lets the wait tell the new answer apart from an earlier
        // toast with the same text.
        int shown = ShadowToast.shownToastCount();
        greetings.getChildAt(0).findViewById(R.id.itemSayHello_tv).performClick();
        AppHost.waitFor("the greeting's answer", () -> ShadowToast.shownToastCount() > shown);
        // The greeting button is tapped again and the looper runs 100 ms before the latest toast
        // is returned, so every round starts as the first did.
        page.getView().findViewById(R.id.oneKeyCommend_btn).performClick();
        AppHost.idle(java.time.Duration.ofMillis(100));
        return AppHost.lastToast();
    }
}
