/*
 * Logs in as the seeded user holding two unused coupons and redeems the first one on
 * CashCouponActivity. Both tab titles must shift their counts, the commit button must show the
 * coupon's value as the balance, and a dialog must name the gold gained. After moving the clock,
 * the test takes the next started activity as the angel grid. Tapping its first angel must start
 * UserInfoActivity.
 */
package com.ralredor.lovebirds.ui.cashcoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.shop.Touch;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Cash coupons (seed: user 10002 holds two unused coupons, 5 and 10). */
@RunWith(RobolectricTestRunner.class)
public class CashCouponTest {

    /**
     * The tab titles carry the counts, e.g. "未使用（2）", so they are read from the pager adapter's
     * page titles.
     */
    private static String tab(Activity coupons, int position) {
        return ((ViewPager) coupons.findViewById(R.id.cashCpVp)).getAdapter().getPageTitle(position).toString();
    }

    @Test
    public void redeemCouponThenPickAnAngel() {
        AppHost.loginAs("13800000002");
        AppCompatActivity coupons = Robolectric.buildActivity(CashCouponActivity.class).setup().get();
        // The first fragment is the unused-coupon page, and its list is found through that
        // fragment's view.
        RecyclerView unused = coupons.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.cashCouponFrgmRcv);
        // Also waits for row 1's button, so both rows are bound before row 0's face value is read.
        AppHost.waitFor("the coupons", () -> "未使用（2）".equals(tab(coupons, 0))
                && "立即使用".equals(Touch.text(Touch.row(unused, 1), R.id.cashCpStateTv)));
        assertEquals("使用记录（0）", tab(coupons, 1));
        // The face value is read before redeeming, because afterwards the unused tab shows one
        // coupon fewer.
        String face = Touch.text(Touch.row(unused, 0), R.id.cashCpNumTv);

        Touch.tap(Touch.row(unused, 0).findViewById(R.id.cashCpStateTv));
        // With a face value of 5, the button must read "余额:5" and the dialog below must read
        // "5金币".
        AppHost.waitFor("the redeemed coupon", () -> "使用记录（1）".equals(tab(coupons, 1))
                && "未使用（1）".equals(tab(coupons, 0))
                && ("余额:" + face).equals(Touch.text(coupons, R.id.campaignCommit_btn)));
        Dialog lucky = ShadowDialog.getLatestDialog();
        assertEquals(face + "金币", Touch.text(lucky.getWindow().getDecorView(), R.id.luckyCongraTv));

        // Moves the clock 1.5 s before taking the next started activity, which the redemption is
        // expected to have led to.
        AppHost.idle(Duration.ofMillis(1500));
        Activity angels = AppHost.openNext();
        RecyclerView grid = angels.findViewById(R.id.canUseCcpRcv);
        AppHost.waitFor("the angels", () -> Touch.text(Touch.row(grid, 0), R.id.serverName_gdComTv) != null);
        Touch.tap(Touch.row(grid, 0));
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity below
        // can still take and check it.
        AppHost.waitFor("the angel's page", () -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        assertEquals(UserInfoActivity.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
