/*
 * Drives the home screen in three cases: a returning user's automatic login on restart, the
 * screens opened on entry, and the tabs and top buttons. The helpers read what the app started
 * from the shadow application's queue of activity intents. AppHost supplies the app, the stub
 * server, the login and the clock that the tests idle. Each test logs in its own seed account
 * first. started() must drain the queue before a button's result is checked, so that earlier
 * starts don't mix in.
 */
package com.ralredor.lovebirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralredor.lovebirds.notifyservice.NotifyService;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.service.cache.UserManager;
import com.ralredor.lovebirds.ui.NavigateActivity;
import com.ralredor.lovebirds.ui.WelcomeActivity;
import com.ralredor.lovebirds.ui.campaigns.SignCpActivity;
import com.ralredor.lovebirds.ui.login.FillUserInfoActivity;
import com.ralredor.lovebirds.ui.nearby.BeAngelActivity;
import com.ralredor.lovebirds.ui.online.SearchActivity;
import com.ralredor.lovebirds.ui.setting.SettingActivity;
import com.ralredor.lovebirds.ui.shop.WebViewActivity;
import com.ralredor.lovebirds.util.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NavigateTest {
    private final StubServer server = AppHost.server();

    /** The screens the app started since the last look, in the order started. */
    private static List<Class<?>> started() {
        List<Class<?>> screens = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(AppHost.app()).getNextStartedActivity()) != null) {
            try {
                // Inserting each class at the front reverses the order in which the shadow hands
                // back the intents. A class name that can't be loaded fails the test as an
                // assertion.
                screens.add(0, Class.forName(intent.getComponent().getClassName()));
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return screens;
    }

    private static void click(NavigateActivity nav, int id) {
        nav.findViewById(id).performClick();
        // Idling with zero duration lets the work posted by the click run before the caller checks
        // the result.
        AppHost.idle(Duration.ZERO);
    }

    @Test
    public void returningUserIsLoggedInWithStoredPasswordAndGoesToNavigate() {
        // Permissions are granted up front so the app's permission checks succeed during start-up.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        AppHost.loginAs("13800000001");
        // Stores key_isGuide as false. Together with the login, this lets the splash go to the
        // home screen as asserted below.
        ClientUtils.getInstance().setSharedPrefsBool("key_isGuide", false);
        UserPreferences prefs = UserPreferences.getInstance();
        // The token from this login. A different token later shows that a fresh login happened.
        String firstToken = prefs.getString(UserPreferences.userAccessToken, "");

        // The process ends (the services go with it) and the launcher starts the app again.
        ClientUtils.getInstance().unInit();
        UserManager.getInstance().destroy();
        AppHost.app().startService(new Intent(AppHost.app(), NotifyService.class));
        AppHost.start();
        // The stored token changes only when the new login completes, so waiting for that keeps
        // the splash from running before the user is logged in again.
        AppHost.waitFor("the automatic login",
                () -> !firstToken.equals(prefs.getString(UserPreferences.userAccessToken, "")));

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Two seconds of idle lets the splash delay run out before the next screen is read.
        AppHost.idle(Duration.ofSeconds(2));
        assertEquals(NavigateActivity.class, AppHost.openNext().getClass());
        assertEquals(2, ClientUtils.getInstance().getUserStatus());
    }

    @Test
    public void entryOpensProfileFillSignInOncePerDayAndTheAd() {
        AppHost.loginAs("13800000002");
        // Each setup runs the entry flow, and started() collects the screens it opened, in order.
        Robolectric.buildActivity(NavigateActivity.class).setup();
        // The seed accounts have no portrait yet, so the profile screen opens too.
        assertEquals(Arrays.asList(FillUserInfoActivity.class, SignCpActivity.class,
                WebViewActivity.class), started());

        Robolectric.buildActivity(NavigateActivity.class).setup();
        // A second entry on the same day skips the sign-in screen but still opens the profile
        // screen and the ad.
        assertEquals(Arrays.asList(FillUserInfoActivity.class, WebViewActivity.class), started());

        WebViewActivity ad = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // After nine seconds of idle, the ad screen must have closed itself.
        AppHost.idle(Duration.ofSeconds(9));
        assertEquals(true, ad.isFinishing());
    }

    @Test
    public void tabsAndTopButtonsOpenTheirScreens() {
        AppHost.loginAs("13800000003");
        NavigateActivity nav = Robolectric.buildActivity(NavigateActivity.class).setup().get();
        // Drains the entry screens so the openNext calls below see only the screens that the
        // buttons open.
        started();
        ViewPager pager = (ViewPager) nav.findViewById(R.id.id_viewpager);
        TextView title = (TextView) nav.findViewById(R.id.navigate_title);

        // The pager indices are find 0, message 1 and me 2. The message tab shows the home title.
        click(nav, R.id.main_msg_tab);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(nav.getString(R.string.page_title_Navigate), title.getText().toString());

        click(nav, R.id.main_me_tab);
        assertEquals(2, pager.getCurrentItem());
        // The settings button is shown on the me tab, and the find tab check below confirms it is
        // hidden there.
        assertEquals(View.VISIBLE, nav.findViewById(R.id.setting_Btn).getVisibility());
        click(nav, R.id.setting_Btn);
        assertEquals(SettingActivity.class, AppHost.openNext().getClass());

        click(nav, R.id.main_find_tab);
        assertEquals(0, pager.getCurrentItem());
        assertNotEquals(View.VISIBLE, nav.findViewById(R.id.setting_Btn).getVisibility());
        click(nav, R.id.search_ibtn);
        assertEquals(SearchActivity.class, AppHost.openNext().getClass());
        click(nav, R.id.floatAcBtn);
        assertEquals(BeAngelActivity.class, AppHost.openNext().getClass());
    }
}
