/*
 * Walks a user from the campaign list to the sign-in calendar, where opening the screen is
 * expected to sign in for today and grant one draw. The test spins the prize wheel, checks the
 * draw count drops to zero and a second spin is refused, opens the rules, and reopens the screen
 * to see the sign-in and the used draw kept. todaySigned reads today's cell from the calendar grid
 * adapter. wheelSurfaces gives the wheels a drawing surface by reflection, since they only turn
 * while they have one. It must be called with true before spinning and with false afterwards.
 */
package com.ralredor.lovebirds.ui.campaigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.protocol.bean.ClandarBean;
import com.ralredor.lovebirds.ui.shop.Touch;
import com.ralredor.lovebirds.widget.LuckyPanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Calendar;

/** Campaigns: the sign-in calendar, its prize wheel and rules, opened from the campaign list. */
@RunWith(RobolectricTestRunner.class)
public class SignCpTest {

    /**
     * Returns the sign mark of the cell for today's day of month, skipping cells that are not real
     * dates; it returns false if today has no cell yet.
     */
    private static boolean todaySigned(Activity sign) {
        GridView days = sign.findViewById(R.id.clandarGv);
        String today = Integer.toString(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            ClandarBean day = (ClandarBean) days.getAdapter().getItem(i);
            // Compared as strings, so the bean's date must be the bare day number: on the 5th,
            // Integer.toString gives "5", and "05" would not match.
            if (day.isRealDate() && day.getDate().equals(today)) {
                return day.getIsSign() == 1;
            }
        }
        return false;
    }

    /**
     * The display's part: gives the two wheels a surface to draw (and so turn) on, or takes it
     * away. Robolectric's surface holder hands out no canvas, so frames go to a bitmap.
     */
    private static void wheelSurfaces(Activity sign, boolean shown) throws Exception {
        // The private holder field is replaced, so the wheel's own drawing goes through the proxy
        // built below.
        Field field = LuckyPanView.class.getDeclaredField("holder");
        field.setAccessible(true);
        for (int id : new int[]{R.id.luckView, R.id.rotatePanView}) {
            LuckyPanView wheel = sign.findViewById(id);
            SurfaceHolder host = wheel.getHolder();
            // The bitmap is one pixel larger than the view, so its size is never zero even before
            // layout has sized the wheel; createBitmap rejects a zero size.
            Bitmap frame = Bitmap.createBitmap(wheel.getWidth() + 1, wheel.getHeight() + 1, Bitmap.Config.ARGB_8888);
            // The proxy answers lockCanvas with a canvas over that bitmap and passes every other
            // call, with its arguments, on to the real holder.
            SurfaceHolder drawn = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                    new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("lockCanvas")
                            ? new Canvas(frame) : method.invoke(host, args));
            field.set(wheel, drawn);
            // Fires the callbacks the wheel registered on Robolectric's fake holder, handing them
            // the proxy, so the wheel starts or stops drawing as it would on a real surface
            // change.
            for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) wheel).getFakeSurfaceHolder().getCallbacks()) {
                if (shown) {
                    callback.surfaceCreated(drawn);
                } else {
                    callback.surfaceDestroyed(drawn);
                }
            }
        }
    }

    @Test
    public void signInDrawPrizeOnceAndReadRules() throws Exception {
        AppHost.loginAs("13800000001");
        Activity list = Robolectric.buildActivity(WonderfulCpsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.wdlCpsRcv);
        // The seeded campaign list has exactly one row, and tapping it must start the sign-in
        // screen.
        assertEquals(1, rows.getAdapter().getItemCount());
        Touch.tap(Touch.row(rows, 0));
        Activity sign = Touch.next("the sign-in screen");
        // The draw count text contains a line break; the wait requires both the count and the
        // calendar mark, so the sign-in is fully shown before the checks.
        AppHost.waitFor("the sign-in", () -> "可抽奖\n1次".equals(Touch.text(sign, R.id.luckyNumTv))
                && todaySigned(sign));
        assertEquals("累计签到：1", Touch.text(sign, R.id.signNumTv));

        wheelSurfaces(sign, true);
        Touch.click(sign, R.id.startIv);
        // Each poll first moves the clock 200 ms, so the wheel's spin can run to its end and show
        // the prize dialog.
        AppHost.waitFor("the prize", () -> {
            AppHost.idle(Duration.ofMillis(200));
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.luckyCongraTv) != null;
        });
        String prize = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.luckyCongraTv)).getText().toString();
        assertTrue(prize, prize.startsWith("恭喜您抽中 "));
        assertEquals("可抽奖\n0次", Touch.text(sign, R.id.luckyNumTv));
        Touch.click(sign, R.id.startIv);
        // With no draws left, a second spin is refused by a toast, not a dialog.
        assertEquals("抽奖次数已用完！", AppHost.lastToast());
        // Takes the surfaces away, so the wheels stop drawing before the test leaves the screen.
        wheelSurfaces(sign, false);

        Touch.click(sign, R.id.campaignCommit_btn);
        assertEquals(SignRuleActivity.class, Touch.next("the rules").getClass());

        // A fresh screen on the same day must show the stored sign-in still counted once and no
        // draw left, so reopening neither signs in twice nor restores the draw.
        Activity again = Robolectric.buildActivity(SignCpActivity.class).setup().get();
        AppHost.waitFor("the same day's sign-in", () -> todaySigned(again));
        assertEquals("累计签到：1", Touch.text(again, R.id.signNumTv));
        assertEquals("可抽奖\n0次", Touch.text(again, R.id.luckyNumTv));
    }
}
