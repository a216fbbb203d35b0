/*
 * Covers the toy connection screen with a simulated Bluetooth LE toy. Search asks to turn
 * Bluetooth on when it is off and connects when the toy advertises. The connection state is
 * recorded in ClientUtils, and the labels and the play button's target change. Opened with
 * needBack 1 it serves a caller: play and buy are hidden, and the screen finishes with result 1231
 * once connected. Other tests cover the search timing out, a retry, a dropped link and the screens
 * opened without a toy.
 */
package com.ralredor.lovebirds.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ralredor.lovebirds.ui.play.PlayScreens.tap;
import static com.ralredor.lovebirds.ui.play.PlayScreens.text;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.ble.ToyDevice;
import com.ralredor.lovebirds.ui.shop.OrderInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyMachineTest {
    /**
     * Each test gets its own toy, whose advertise and drop calls drive the screen's scan and link.
     */
    private final ToyDevice toy = new ToyDevice();

    @Before
    public void setUp() {
        ToyDevice.phoneHasBle();
        AppHost.start();
        // animations off (a developer setting): the 32 s search animation must not run the clock
        ValueAnimator.setDurationScale(0f);
    }

    /**
     * needBack picks the mode: 0 for the user's own screen, and 1 when a caller wants the toy
     * connected and the screen to return.
     */
    private static MyMachineActivity open(int needBack) {
        Intent intent = new Intent(AppHost.app(), MyMachineActivity.class).putExtra("needBack", needBack);
        return Robolectric.buildActivity(MyMachineActivity.class, intent).setup().get();
    }

    @Test
    public void searchWithBluetoothOffAsksToEnableThenConnectsTheToy() {
        MyMachineActivity screen = open(0);
        assertEquals("我的神器", text(screen, R.id.title_tv));
        assertEquals("模拟体验", text(screen, R.id.lableOne_tv));

        tap(screen, R.id.startToSearch_iv);
        // With Bluetooth off, search asks the system to enable it for a result. The test turns the
        // adapter on, answers OK, and lets a second pass so the scan starts.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        ToyDevice.adapter().enable();
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        AppHost.idle(Duration.ofSeconds(1));
        assertTrue(text(screen, R.id.startToSearch_tv).startsWith("正在搜索设备"));

        toy.advertise();
        // ClientUtils holds the device status the screen sets: 3 once connected here, and 1 after
        // the failed search below.
        assertEquals(3, ClientUtils.getInstance().getDeviceStatus());
        assertEquals("神器连接成功", text(screen, R.id.startToSearch_tv));
        assertEquals("自娱自乐", text(screen, R.id.lableOne_tv));
        assertEquals("成功连接到玩具", AppHost.lastToast());

        tap(screen, R.id.toPlay_rl);
        assertEquals(PlayMyselfActivity.class, AppHost.openNext().getClass());
    }

    @Test
    public void connectingForACallerFindsTheToyAmongOtherDevicesAndReturns1231() {
        MyMachineActivity screen = open(1);
        assertEquals("连接神器", text(screen, R.id.title_tv));
        assertEquals(View.GONE, screen.findViewById(R.id.toPlay_rl).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.toBuyMachine_rl).getVisibility());
        ToyDevice.adapter().enable();
        tap(screen, R.id.startToSearch_iv);
        // A different device advertising first must not be taken for the toy. Only the toy's
        // advertisement ends the screen.
        ToyDevice.strangerAdvertises();
        toy.advertise();
        assertTrue(screen.isFinishing());
        // 1231 is the result code the caller receives after the toy connects.
        assertEquals(1231, shadowOf(screen).getResultCode());
    }

    @Test
    public void searchWithoutToyFailsAfterCountdownThenRetryConnectsAndDropIsShown() {
        MyMachineActivity screen = open(0);
        ToyDevice.adapter().enable();
        tap(screen, R.id.startToSearch_iv);
        // 33 s is just past the 32 s search, so the countdown has ended and the screen shows
        // failure and a retry.
        AppHost.idle(Duration.ofSeconds(33));
        assertEquals("搜索失败", text(screen, R.id.startToSearch_tv));
        assertEquals("重新搜索", text(screen, R.id.reSearch_tv));
        assertEquals(1, ClientUtils.getInstance().getDeviceStatus());

        tap(screen, R.id.reSearch_tv);
        toy.advertise();
        assertEquals("神器连接成功", text(screen, R.id.startToSearch_tv));

        // A dropped link returns the screen to its idle text and the no-toy label.
        toy.drop();
        assertEquals("点击开始搜索", text(screen, R.id.startToSearch_tv));
        assertEquals("模拟体验", text(screen, R.id.lableOne_tv));
    }

    @Test
    public void withoutToyPlayOpensExperienceAndBuyOpensTheOrder() {
        MyMachineActivity screen = open(0);
        tap(screen, R.id.toPlay_rl);
        // Without a toy, play opens the experience menu instead of the toy's own menu.
        assertEquals(ExperienceActivity.class, AppHost.openNext().getClass());
        tap(screen, R.id.toBuyMachine_rl);
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        // Buy opens the order screen for product 1638. That screen is then built to check it loads
        // the toy's listing.
        assertEquals(1638, order.getIntExtra("product_id", 0));
        Activity toy = Robolectric.buildActivity(OrderInfoActivity.class, order).setup().get();
        AppHost.waitFor("the toy for sale", () -> "蓝牙互动神器".equals(text(toy, R.id.order_info_tv)));
    }
}
