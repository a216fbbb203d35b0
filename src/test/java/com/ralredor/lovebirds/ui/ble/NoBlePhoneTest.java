/*
 * Starts the app without declaring BLE, so its service comes up with no device channel. It then
 * taps search on MyMachineActivity and lets 33 seconds pass. The screen is expected to report a
 * failed search instead of crashing.
 */
package com.ralredor.lovebirds.ui.ble;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.play.MyMachineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A phone with Bluetooth but without BLE: the app's service starts with no device channel. */
@RunWith(RobolectricTestRunner.class)
public class NoBlePhoneTest {

    @Test
    public void searchingForTheToyFailsWithoutCrashing() {
        AppHost.start();
        // A duration scale of zero makes animators finish at once, so the idle time below only
        // drives the search timer.
        ValueAnimator.setDurationScale(0f);
        assertEquals(4, ClientUtils.getInstance().getDeviceStatus());
        MyMachineActivity screen = Robolectric.buildActivity(MyMachineActivity.class).setup().get();
        // Bluetooth is switched on only after the screen exists, so the search meets the missing
        // BLE support rather than a disabled adapter.
        ToyDevice.adapter().enable();
        screen.findViewById(R.id.startToSearch_iv).performClick();
        // 33 seconds runs past the thirty-second search window exercised in BluetoothChooseTest.
        AppHost.idle(Duration.ofSeconds(33));
        TextView state = screen.findViewById(R.id.startToSearch_tv);
        assertEquals("搜索失败", state.getText().toString());
    }
}
