/*
 * Stands in for the toy on Robolectric's Bluetooth shadows. advertise installs accept as the
 * connection interceptor and feeds a scan result to the app's running LE scan. When the app then
 * connects, accept publishes the service, wraps the app's GATT callback so every written value is
 * copied into a byte buffer, and posts the connection event. Tests read that buffer through
 * frames, clear it with forget or wait on it with await. advertise needs the app's scan to be
 * running, and drop needs a prior connection, since gatt is only set in accept.
 */
package com.ralredor.lovebirds.ui.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.sdk.ClientUtils;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Plays the toy on Robolectric's Bluetooth shadows: a BLE peripheral that advertises service FFF0,
 * accepts the phone's connection, offers write characteristic FFF1 and notify characteristic FFF4,
 * and keeps the command frames (AA BB LEN TYPE DATA XOR) the phone writes to it.
 */
public class ToyDevice {
    /**
     * The standard Bluetooth base UUID suffix; prefixed with the 16-bit short ids below, it forms
     * the full 128-bit UUIDs.
     */
    private static final String BASE = "-0000-1000-8000-00805f9b34fb";
    private static final UUID SERVICE = UUID.fromString("0000fff0" + BASE);
    private static final UUID WRITE = UUID.fromString("0000fff1" + BASE);
    private static final UUID NOTIFY = UUID.fromString("0000fff4" + BASE);
    private static final String ADDRESS = "C8:FD:19:00:00:01";

    /**
     * Written from the GATT callback and read by the test thread, so every access locks on this
     * stream.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    /**
     * Null until the app connects to the toy; drop dereferences it, so it must not be called
     * before that.
     */
    private BluetoothGatt gatt;

    /** The phone offers BLE (checked when the app's service starts) and the app may use it. */
    public static void phoneHasBle() {
        shadowOf(AppHost.app().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Grants both the older Bluetooth permissions and the newer scan/connect ones, so the app
        // finds whichever set it checks.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** Answers the phone's running scan with an advertisement listing service FFF0. */
    public void advertise() {
        // The interceptor is installed before the scan result is delivered, so a connection
        // triggered by this advertisement reaches accept.
        BluetoothDevice device = adapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        byte[] record = {2, 1, 6, 3, 3, (byte) 0xF0, (byte) 0xFF, 0, 0};
        // getSingleLeScanCallback finds the scan callback the app registered, so this only works
        // while the app's scan is running.
        shadowOf(adapter()).getSingleLeScanCallback().onLeScan(device, -50, record);
        // Idles AppHost for zero duration after the scan result, so whatever that result sets off,
        // such as the connection accept posts, is handled before returning.
        AppHost.idle(Duration.ZERO);
    }

    /** Another BLE device nearby (a heart-rate band) advertises to the phone's running scan. */
    public static void strangerAdvertises() {
        // No connection interceptor is installed for this device, so only the toy's advertisement
        // leads to accept.
        byte[] record = {2, 1, 6, 3, 3, 0x0D, 0x18, 0, 0};
        shadowOf(adapter()).getSingleLeScanCallback()
                .onLeScan(adapter().getRemoteDevice("F0:00:00:00:00:02"), -70, record);
        AppHost.idle(Duration.ZERO);
    }

    /** Bluetooth on, the app asks its service to connect (as the device screen does), the toy answers. */
    public void connect() {
        adapter().enable();
        ClientUtils.getInstance().connectBle();
        advertise();
    }

    /**
     * Called with the app's new BluetoothGatt when the app connects to the toy's device; it builds
     * the primary service with one write and one notify characteristic.
     */
    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        BluetoothGattService service =
                new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        // Keeps the app's own callback, so the wrapper installed below can forward every event to
        // it.
        final BluetoothGattCallback phone = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Records the written bytes before forwarding, so a frame is already in the buffer
                // when the app sees its write complete.
                synchronized (received) {
                    received.write(c.getValue(), 0, c.getValue().length);
                }
                phone.onCharacteristicWrite(g, c, status);
            }
        });
        // the link comes up after connectGatt has returned, as on a phone
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(ADDRESS));
    }

    /** The toy goes out of range or is switched off. */
    public void drop() {
        // Reports the link as lost through the gatt captured in accept, then idles so the app
        // reacts before the test continues.
        shadowOf(gatt).notifyDisconnection(ADDRESS);
        AppHost.idle(Duration.ZERO);
    }

    /** The frames received so far with a good checksum, each as hex like "AA BB 06 01 ...". */
    public List<String> frames() {
        // Takes a snapshot under the lock, so parsing runs without holding it while the callback
        // keeps writing.
        byte[] in;
        synchronized (received) {
            in = received.toByteArray();
        }
        List<String> frames = new ArrayList<>();
        // Walks byte by byte looking for AA BB; i + 3 < length ensures the length byte at i + 2
        // and at least one byte after it exist.
        for (int i = 0; i + 3 < in.length; i++) {
            // Read unsigned. The length byte and the next len - 1 bytes are covered by the XOR,
            // and the checksum sits at i + 2 + len. For example, AA BB 03 01 05 gives 03^01^05 =
            // 07, so the frame "AA BB 03 01 05 07" is accepted.
            int len = in[i + 2] & 0xFF;
            // Skips positions without the AA BB header, and frames whose checksum byte would lie
            // past the received data.
            if (in[i] != (byte) 0xAA || in[i + 1] != (byte) 0xBB || i + 3 + len > in.length) {
                continue;
            }
            byte xor = 0;
            for (int k = i + 2; k < i + 2 + len; k++) {
                xor ^= in[k];
            }
            // A bad checksum adds nothing and moves on by a single byte, so a header inside a
            // broken frame can still be found.
            if (xor == in[i + 2 + len]) {
                StringBuilder hex = new StringBuilder();
                for (int k = i; k < i + 3 + len; k++) {
                    hex.append(String.format(k == i ? "%02X" : " %02X", in[k]));
                }
                frames.add(hex.toString());
                // Jumps to the checksum byte; the loop's i++ then starts after it, so bytes of an
                // accepted frame are never read as a new header.
                i += 2 + len;
            }
        }
        return frames;
    }

    /** Forgets the frames received so far. */
    public void forget() {
        synchronized (received) {
            received.reset();
        }
    }

    /** Waits until the toy has received the given frame. */
    public void await(String frame) {
        try {
            // Polls until the exact hex text, as frames() formats it, has arrived; frames received
            // before a forget() no longer count.
            AppHost.waitFor("toy frame " + frame, () -> frames().contains(frame));
        } catch (AssertionError e) {
            // Rethrows with the frames actually seen, so a failed wait shows what the toy
            // received.
            throw new AssertionError(e.getMessage() + "; the toy got " + frames());
        }
    }
}
