/*
 * Singleton between the app and the device channel. init wraps the app's DataListener in a
 * Callback2 that forwards state changes and frames, and creates a BleDevice only when the system
 * reports BLE. sendCommand packs four control values into a type 01 frame and writes it to the
 * channel, while open, close and getState pass straight through. init must run before the other
 * calls.
 */
package com.ralredor.lovebirds.service.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralredor.lovebirds.util.Logger;

public class DeviceManager {
    // message type
    private final byte cmdType = (byte)0x01;
    private final byte ackType = (byte)0x03;
    private final byte statusType = (byte)0x04;

    private static DeviceManager instance;
    private Context context;
    private DataListener listener;
    private boolean started = false;
    private DeviceChannel channel;
    private int state = DeviceChannel.STATE_CLOSED;
	private DeviceChannel.Callback2 channelListener;

    // export interface to app layer
    public interface DataListener {
        void onStateChanged(int state);
        void onData(byte[] buf, int offset, int size);
    }

    private DeviceManager() {
        Logger.debug("DeviceManager constructor");
    }

    public static DeviceManager getInstance() {
        if(instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public void open() {
        if (channel != null) {
            channel.open();
        }
    }

    public int init(Context context, DataListener listener) {
        this.listener = listener;
        this.context = context;

		// onData is called from BleDevice's receive thread and onStateChanged from the Bluetooth
		// callbacks, not from the main thread.
		channelListener = new DeviceChannel.Callback2() {
            @Override
            public void onData(byte[] buf, int offset, int size) {
                Logger.debug("recv data " + buf);
                DeviceManager.this.listener.onData(buf, offset, size);
            }

            @Override
            public void onStateChanged(int state) {
                DeviceManager.this.listener.onStateChanged(state);
            }
        };

        // Without BLE, channel stays null: getState reports STATE_NOT_SUPPORT, open does nothing
        // and sendCommand returns 1.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            channel = new BleDevice();
            channel.init(context, channelListener);
        }
        return 0;
    }

    public void close() {
        if (channel != null) {
            channel.close();
        }
    }

    public int getState() {
        return (channel != null) ? channel.getState() : DeviceChannel.STATE_NOT_SUPPORT;
    }

    public int sendCommand(int joyY, int joyX, int wheelX, int wheelY) {
        // data[0] is joyX and data[1] is joyY, the reverse of the parameter order; each cast keeps
        // the low 8 bits, so 200 becomes 0xC8 and -1 becomes 0xFF.
        byte[] data = new byte[4];
        data[0] = (byte)joyX;
        data[1] = (byte)joyY;
        data[2] = (byte)wheelX;
        data[3] = (byte)wheelY;
        byte[] packet = buildFrame(cmdType, data);
        // Returns the channel's result, which BleDevice gives as 0 even when it drops the frame,
        // or 1 when there is no channel.
        return channel != null ? channel.write(packet, 0, packet.length) : 1;
    }

    private byte[] buildFrame(byte msgType, byte[] data) {
        // LEN counts type, data and checksum: 4 data bytes give LEN 6 and a 9-byte packet AA BB 06
        // 01 d0 d1 d2 d3 XOR; with null data, LEN is 2 and the frame is 5 bytes.
        byte packetSize = data != null ? ((byte)(2 + data.length)) : (byte)2;
        byte[] packet = new byte[3 + packetSize];

        // AA BB LEN TYPE DATA... XOR
        // type:01 = CMD package
        packet[0] = (byte)0xAA;
        packet[1] = (byte)0xBB;
        packet[2] = packetSize; // type(1) + data(x) + checksum(1)
        packet[3] = msgType;
        if (data != null) {
            // payload
            System.arraycopy(data, 0, packet, 4, data.length);
        }
        // XOR checksum over length, type and data
        byte checksum = 0x00;
        // Runs from LEN to the last data byte, the same range BleDevice.readFrames checks.
        for (int i = 2; i < packet.length - 1; i++) {
            checksum = (byte)(checksum ^ packet[i]);
        }
        packet[packet.length - 1] = checksum;
        return packet;
    }
}
