/*
 * Robolectric tests of SinglePlayActivity's mode grid. Each test drives a mode through taps,
 * touches or sensor events, then checks the frames the ToyDevice receives, the screens the grid
 * starts, or the phone's vibrator. setUp gives every test a phone with BLE and a logged-in user.
 * The toy-driving tests call toy.connect() before the screen opens. The no-toy tests skip that and
 * go through the warning dialog and the vibrator instead. AppHost.idle moves the clock forward so
 * that delayed frames, such as the timed stop, get sent before toy.await checks for them.
 */
package com.ralredor.lovebirds.ui.play;

import static com.ralredor.lovebirds.ui.play.PlayScreens.tap;
import static com.ralredor.lovebirds.ui.play.PlayScreens.tapCell;
import static com.ralredor.lovebirds.ui.play.PlayScreens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.Intent;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.GridView;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.ble.ToyDevice;
import com.ralredor.lovebirds.ui.play.videoplayer.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayTest {
    /**
     * Frame expected whenever play stops: after the drum's three-second timeout, after the shake
     * rests, and when close is tapped.
     */
    private static final String STOP = "AA BB 06 01 00 00 00 00 07";
    /**
     * JUnit builds a new test instance per method, so each test gets its own toy, and it stays
     * unlinked unless connect() is called.
     */
    private final ToyDevice toy = new ToyDevice();

    @Before
    public void setUp() {
        // Runs before every test, so even tests that never connect the toy see a phone with BLE.
        ToyDevice.phoneHasBle();
        AppHost.loginAs("13800000001");
    }

    /**
     * setup() creates, starts and resumes the activity, so its grid is laid out before any tap.
     */
    private static SinglePlayActivity open() {
        return Robolectric.buildActivity(SinglePlayActivity.class).setup().get();
    }

    /**
     * Shadow of the app's system vibrator, which records the vibrate and cancel calls made by the
     * no-toy mode.
     */
    private static ShadowVibrator vibrator() {
        return shadowOf((Vibrator) AppHost.app().getSystemService(Context.VIBRATOR_SERVICE));
    }

    /**
     * Cell 6 is the drum cell, as the grid test confirms by its label. forget() is called after
     * the key's frame so that the later await checks only what follows three seconds of idle time.
     */
    @Test
    public void drumKeyPlaysOnTheToyAndStopsThreeSecondsLater() {
        toy.connect();
        SinglePlayActivity screen = open();
        tapCell(screen, R.id.playGridView, 6);
        touch(screen.findViewById(R.id.white_key_04), MotionEvent.ACTION_DOWN, 5, 5);
        toy.await("AA BB 06 01 01 01 04 CC CF");
        toy.forget();
        AppHost.idle(Duration.ofSeconds(3));
        toy.await(STOP);
    }

    @Test
    public void waveForceDrivesTheToyAndCloseStopsItAndReturnsToTheGrid() {
        toy.connect();
        SinglePlayActivity screen = open();
        tapCell(screen, R.id.playGridView, 3);
        // force3 exists only after the wave cell (3) is tapped, and tapping it sends one drive
        // frame.
        tap(screen, R.id.force3);
        toy.await("AA BB 06 01 01 01 01 99 9F");
        // Close sends the stop frame and then one more frame, and it swaps the force buttons back
        // to the grid, which both findViewById checks depend on.
        tap(screen, R.id.playClose);
        toy.await(STOP);
        toy.await("AA BB 06 01 02 00 00 00 05");
        assertNull(screen.findViewById(R.id.force3));
        assertNotNull(screen.findViewById(R.id.playGridView));
    }

    @Test
    public void gridListsTheModesAndMovieMusicAndBuyCellsOpenTheirScreens() {
        toy.connect();
        SinglePlayActivity screen = open();
        GridView grid = screen.findViewById(R.id.playGridView);
        // Nine cells in all: 0 and 1 start VideoPlayerActivity with type 0 and 1, and 8 starts
        // MyMachineActivity with needBack 1. getChildAt(6) relies on setup() having laid out the
        // seventh child.
        assertEquals(9, grid.getCount());
        assertEquals("击鼓", ((TextView) grid.getChildAt(6).findViewById(R.id.playtab_itemtext)).getText().toString());
        tapCell(screen, R.id.playGridView, 0);
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read
        // before the next tap.
        Intent movie = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals(0, movie.getIntExtra("type", -1));
        tapCell(screen, R.id.playGridView, 1);
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("type", -1));
        tapCell(screen, R.id.playGridView, 8);
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyMachineActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1, buy.getIntExtra("needBack", 0));
    }

    /**
     * With no connect(), tapping a mode cell shows a dialog instead of the force buttons. Only the
     * dialog's right button, followed by an idle of the looper, brings the buttons up.
     */
    @Test
    public void withoutToyAModeIsOfferedAfterAWarningAndVibratesThePhone() {
        SinglePlayActivity screen = open();
        tapCell(screen, R.id.playGridView, 3);
        assertNull(screen.findViewById(R.id.force2));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        AppHost.idle(Duration.ZERO);
        tap(screen, R.id.force2);
        // Without the toy, force2 vibrates the phone for 100 ms. force0 leads to a cancel once 50
        // ms of clock have passed, and close sends nothing to the toy.
        assertTrue(vibrator().isVibrating());
        assertEquals(100, vibrator().getMilliseconds());
        tap(screen, R.id.force0);
        AppHost.idle(Duration.ofMillis(50));
        assertTrue(vibrator().isCancelled());
        tap(screen, R.id.playClose);
        assertTrue(toy.frames().isEmpty());
    }

    @Test
    public void shakingThePhoneDrivesTheToyUntilItRestsTwoSeconds() {
        toy.connect();
        // The accelerometer is added to the shadow SensorManager before the screen opens, so the
        // shake mode can find it.
        SensorManager sensors = (SensorManager) AppHost.app().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        SinglePlayActivity screen = open();
        tapCell(screen, R.id.playGridView, 5);
        // Robolectric gives a SurfaceView no surface: the test hands it one to draw on
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
        ((ShakeView) screen.findViewById(R.id.shake)).surfaceCreated((SurfaceHolder) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null));
        // A reading of 14 on x, with 9.8 on z, produces one drive frame once the looper idles. The
        // stop frame follows after two seconds with no further event.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {14, 0, 9.8f}).build());
        AppHost.idle(Duration.ZERO);
        toy.await("AA BB 06 01 01 01 01 FF F9");
        AppHost.idle(Duration.ofSeconds(2));
        toy.await("AA BB 06 01 01 00 01 00 07");
    }

    @Test
    public void withoutToyTheDeviceIconConnectsItAndThenModesDriveTheToy() {
        // A duration scale of zero makes animators end at once, so animation time does not hold up
        // the connect flow.
        ValueAnimator.setDurationScale(0f);
        SinglePlayActivity screen = open();
        tap(screen, R.id.rightClick_ll);
        // The device icon starts MyMachineActivity for a result with needBack 1. Robolectric does
        // not launch it, so the test builds that screen from the same intent.
        Intent connect = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(1, connect.getIntExtra("needBack", 0));
        MyMachineActivity machine = Robolectric.buildActivity(MyMachineActivity.class, connect).setup().get();
        ToyDevice.adapter().enable();
        // The adapter is enabled before the search tap and the toy advertises after it. The
        // machine screen finishes once the toy is found.
        tap(machine, R.id.startToSearch_iv);
        toy.advertise();
        assertTrue(machine.isFinishing());
        // Result code 1231 is handed back as the machine screen's result. After it, the wave mode
        // sends the same drive frame as in the connected test.
        shadowOf(screen).receiveResult(connect, 1231, null);

        tapCell(screen, R.id.playGridView, 3);
        tap(screen, R.id.force3);
        toy.await("AA BB 06 01 01 01 01 99 9F");
    }
}
