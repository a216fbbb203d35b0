/*
 * Opens BluetoothChooseActivity on a phone with BLE and Bluetooth switched on, then moves
 * Robolectric's clock forward. The first test expects a running search with a countdown in the
 * twenties after one second, and then expects an advertising ToyDevice to connect, a success toast
 * and the screen closing. The second test lets 31 seconds pass with no toy, expects the failure
 * view and a search button, and checks that searching again finds the toy and closes the screen.
 */
package com.ralredor.lovebirds.ui.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BluetoothChooseTest {
    private final ToyDevice toy = new ToyDevice();
    private Activity screen;

    @Before
    public void setUp() {
        // BLE support must be declared before AppHost.start, since the app's service checks it
        // when it starts.
        ToyDevice.phoneHasBle();
        AppHost.start();
        // The adapter is enabled before the screen is built, so its search can begin as soon as it
        // opens.
        ToyDevice.adapter().enable();
        screen = Robolectric.buildActivity(BluetoothChooseActivity.class).setup().get();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void openingSearchesAndClosesWhenTheToyConnects() {
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, visibility(R.id.bluetooth_searching));
        // One second into the search, the label must show a count from 20 to 29; the regex accepts
        // any two-digit value with first digit 2.
        assertTrue(((TextView) screen.findViewById(R.id.bluetooth_count_time)).getText().toString()
                .matches("正在搜索（2\\d秒）"));
        toy.advertise();
        assertEquals(3, ClientUtils.getInstance().getDeviceStatus());
        assertEquals("成功连接到玩具", AppHost.lastToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noToyInThirtySecondsOffersTheSearchAgain() {
        // 31 seconds is just past the thirty-second limit this test's name refers to.
        AppHost.idle(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, visibility(R.id.bluetooth_search_fail));
        assertEquals(View.VISIBLE, visibility(R.id.bluetooth_search));
        assertEquals(View.GONE, visibility(R.id.bluetooth_searching));

        // Tapping search must bring back the searching view, and the scan it starts is the one
        // that toy.advertise() answers.
        screen.findViewById(R.id.bluetooth_search).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.bluetooth_searching));
        toy.advertise();
        assertTrue(screen.isFinishing());
    }
}
