/*
 * Robolectric tests for the web screens. ShopActivity loads either the title and URL passed in its
 * extras or its own shop home page. When a join password is set, it first asks for that password
 * in an activity started for a result, and once the answer is OK it does not ask again. The splash
 * ad in WebViewActivity counts down, ignores Back and finishes on its own, and tapping the banner
 * finishes it and opens the ad page. URLs are read from the shadow WebView, so nothing is fetched.
 */
package com.ralredor.lovebirds.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.setting.SettingJoinPwdActivity;
import com.ralredor.lovebirds.util.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The shop and help web pages (ShopActivity with ShopWebFragment). */
@RunWith(RobolectricTestRunner.class)
public class ShopWebTest {

    private static String loaded(Activity page) {
        // The shadow records the last URL passed to the WebView, which tells which page was
        // requested without loading it.
        return shadowOf((WebView) page.findViewById(R.id.shop_Web_view)).getLastLoadedUrl();
    }

    @Test
    public void helpPageAndShopHome() {
        AppHost.loginAs("13800000002");
        Intent help = new Intent(AppHost.app(), ShopActivity.class)
                .putExtra("title", "金币是什么？").putExtra("url", "http://www.help.example/m/help_qy.html");
        Activity page = Robolectric.buildActivity(ShopActivity.class, help).setup().get();
        assertEquals("金币是什么？", Touch.text(page, R.id.title_tv));
        assertEquals("http://www.help.example/m/help_qy.html", loaded(page));

        // With no extras, the screen falls back to its string-resource title and its home URL.
        Activity home = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertEquals(home.getString(R.string.page_title_shop), Touch.text(home, R.id.title_tv));
        assertEquals("http://www.shop-home.example/m/", loaded(home));
    }

    @Test
    public void joinPasswordIsAskedUntilGiven() {
        AppHost.loginAs("13800000002");
        // UserPreferences must be initialised with a context before the flag can be stored.
        UserPreferences.getInstance().init(AppHost.app());
        // With the flag set, opening the shop must first start SettingJoinPwdActivity for a
        // result.
        UserPreferences.getInstance().putString("setting_joinpwd_isset_true", "true");
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class).setup();
        Intent ask = shadowOf(shop.get()).getNextStartedActivityForResult().intent;
        assertEquals(SettingJoinPwdActivity.class.getName(), ask.getComponent().getClassName());
        // The OK result goes back to the shop, which then has to stop asking.
        shadowOf(shop.get()).receiveResult(ask, Activity.RESULT_OK, null);
        // The stop/start cycle gives the shop another chance to ask, and the assert below shows
        // that it does not.
        shop.stop().start();
        assertNull(shadowOf(shop.get()).getNextStartedActivityForResult());
    }

    @Test
    public void splashAdCountsDownBlocksBackAndOpensTheAd() {
        AppHost.start();
        Activity ad = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // The label is checked after 3 seconds of main-loop time.
        AppHost.idle(Duration.ofSeconds(3));
        assertEquals("3S 跳过广告", Touch.text(ad, R.id.bannerTv));
        // Back is sent as a full key press, down then up, and the ad screen must swallow it.
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(ad.isFinishing());
        // After 5 more seconds, 8 in all, the ad screen has finished itself.
        AppHost.idle(Duration.ofSeconds(5));
        assertTrue(ad.isFinishing());

        Activity again = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        Touch.click(again, R.id.bannerIv);
        assertTrue(again.isFinishing());
        // The banner tap started another activity, and AppHost.openNext builds it so its WebView
        // can be read.
        assertEquals("http://www.ad-partner.example/html/zhaoshang", loaded(AppHost.openNext()));
    }
}
