/*
 * Runs a BLE link to a device offering service fff0. open enables the adapter if needed and starts
 * an unfiltered scan. The scan callback connects to the first device advertising that service, and
 * the GATT callbacks discover services, enable notifications and set STATE_ACTIVITY. Outgoing
 * bytes go from write into sendBuffer, where SendThread cuts them into 20-byte characteristic
 * writes, with at most one write in flight under writeSemaphore. Notifications go into recvBuffer,
 * where RecvThread finds the AA BB start, checks length and XOR and passes whole frames to the
 * callback; close stops both threads.
 */
package com.ralredor.lovebirds.service.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ralredor.lovebirds.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@SuppressLint("NewApi")
public class BleDevice extends DeviceChannel {
	private Context context;
	private BluetoothAdapter adapter;
	private BluetoothGatt gatt;
	private BluetoothGattService service;
	/**
	 * The three UUIDs are the 16-bit values fff0, fff1 and fff4 on the Bluetooth base UUID; scan
	 * results are matched against serviceUuid as lowercase strings.
	 */
	private String serviceUuid = "0000fff0-0000-1000-8000-00805f9b34fb";
	private String writeUuid =   "0000fff1-0000-1000-8000-00805f9b34fb";
	private String notifyUuid =  "0000fff4-0000-1000-8000-00805f9b34fb";

	private BluetoothGattCharacteristic writeCharacteristic;
	private BluetoothGattCharacteristic notifyCharacteristic;
	private Callback2 callback;
	/**
	 * Written by the scan and GATT callbacks and read by SendThread and write; STATE_CONNECTING is
	 * set once a connection starts, and STATE_ACTIVITY only after setupCharacteristics succeeds.
	 */
	private int state = STATE_CLOSED;
	private RecvThread recvThread;
	private SendThread sendThread;
	/**
	 * Cleared by close and never set back, so an instance's threads cannot be restarted.
	 */
	private boolean running = true;
	private BluetoothAdapter.LeScanCallback scanCallback;
	private boolean scanning;
	/**
	 * One permit allows one outstanding characteristic write; it is returned by
	 * onCharacteristicWrite, after a rejected write, or on disconnect.
	 */
	private Semaphore writeSemaphore;
	private RingBuffer sendBuffer = new RingBuffer();
	private RingBuffer recvBuffer = new RingBuffer();

	@Override
	public int init(Context context, final Callback2 callback) {
		this.context = context;

		// Without BLE support the state becomes STATE_NOT_SUPPORT, which makes open and scan
		// return at once, and no threads start.
		if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			state = STATE_NOT_SUPPORT;
			return 0;
		}
		final BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
		adapter = bluetoothManager.getAdapter();
		// Threads start only when an adapter exists; both block on their empty buffers until data
		// arrives.
		if (adapter != null) {
			scanCallback = new LeScanner();
			this.callback = callback;
			writeSemaphore = new Semaphore(1);
			sendThread = new SendThread();
			sendThread.start();
			recvThread = new RecvThread();
			recvThread.start();
		}
		return 0;
	}

	@Override
	public void open() {
		if (state == STATE_NOT_SUPPORT)
			return;
		// adapter.enable returns before the radio is on, so the scan is posted 2000 ms later on
		// the main looper instead of starting now.
		if (!adapter.isEnabled()) {
			adapter.enable();
			Runnable enableBt = new Runnable() {
				@Override
				public void run() {
					scan(true);
				}
			};
			// delay after enable bluetooth
			handler.postDelayed(enableBt, 2000);
		} else {
			scan(true);
		}
	}

	@Override
	public void close() {
		// running is cleared before the buffers close, so SendThread sees the flag when read wakes
		// it with -1; closing recvBuffer makes RecvThread's reads fail and end readFrames, after
		// which both joins return.
		running = false;
		recvBuffer.close();
		sendBuffer.close();
		if(sendThread != null){
			try {
				sendThread.join();
			} catch (InterruptedException e) {
				Logger.debug("uninitDev join failed " + e.getMessage());
			}
		}
		if(recvThread != null){
			try {
				recvThread.join();
			} catch (InterruptedException e) {
				Logger.debug("uninitDev join failed " + e.getMessage());
			}
		}
		Logger.debug("terminate send thread and recv thread");
	}

	private void scan(boolean enable) {
		if (state == STATE_NOT_SUPPORT)
			return;

		if (enable) {
			// Starts only from STATE_CLOSED with no scan marked; only the delayed runnable clears
			// scanning, so a call within 10 s of the last start does nothing, even if a match
			// already stopped the scan.
			if (state == STATE_CLOSED) {
				synchronized (this) {
					if (!scanning) {
						Runnable stopScanning = new Runnable() {
							@Override
							public void run() {
								scanning = false;
								adapter.stopLeScan(scanCallback);
							}
						};
						// Stops the scan after 10000 ms on the main looper, whether or not a
						// device was found.
						handler.postDelayed(stopScanning, 10000);
						scanning = true;
						UUID[] uuids = new UUID[1];
						uuids[0] = UUID.fromString(serviceUuid);
						adapter.startLeScan(scanCallback);
					}
				}
			}
		} else {
			adapter.stopLeScan(scanCallback);
		}
	}

	@Override
	public int write(byte[] data, int offset, int size) {
		// Bytes written outside STATE_ACTIVITY are dropped; the result is 0 in every case, and the
		// call blocks while sendBuffer is full.
		if (state == STATE_ACTIVITY) {
			try {
				sendBuffer.write(data, offset, size);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	@Override
	public int getState() {
		// report connecting while a scan is running
		if (state == STATE_CLOSED && scanning)
			return STATE_CONNECTING;
		else
			return state;
	}

	private class RecvThread extends Thread {
		@Override
		public void run() {
			// Holds one frame: two magic bytes, LEN, and up to 125 bytes counted by LEN.
			byte[] buf = new byte[128];
			readFrames(recvBuffer, buf);
			Logger.debug("recv thread terminated");
		}
	}

	private class SendThread extends Thread {
		@Override
		public void run() {
			// Each read takes at most 20 bytes and each chunk becomes one write; if 45 bytes are
			// queued, they go out as 20, 20 and 5, and a 9-byte command frame goes out as one
			// write.
			byte[] buf = new byte[20];
			while (running) {
				int len = 0;
				try {
					len = sendBuffer.read(buf, 0, buf.length);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Chunks read while not active are discarded; after the buffer closes, len is -1,
				// which skips the write.
				if (state == STATE_ACTIVITY && len > 0) {
					try {
						// Waits until the previous write is acknowledged, because only one write
						// may be outstanding.
						writeSemaphore.acquire();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					byte[] data = new byte[len];
					System.arraycopy(buf, 0, data, 0, len);
					writeCharacteristic.setValue(data);
					if (!gatt.writeCharacteristic(writeCharacteristic)) {
						// No callback follows a rejected write.
						writeSemaphore.release();
					}
				}
			}
			Logger.debug("send thread terminated");
		}
	}

	private class LeScanner implements BluetoothAdapter.LeScanCallback {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			List<UUID> uuids = parseUuids(scanRecord);
			for (UUID uuid : uuids) {
				Log.d("DevBle", "onLeScan: " + uuid);
				// UUID.toString gives lowercase, so the 16-bit fff0 parsed from an advertisement
				// yields exactly serviceUuid.
				if (uuid.toString().equals(serviceUuid)) {
					// The scan is unfiltered: it stops at the device with the service, not at
					// other devices nearby.
					scan(false);
					// remember to check current connection state
					if (state != STATE_ACTIVITY && state != STATE_CONNECTING) {
						// The state check keeps repeated scan results for the same device from
						// opening a second GATT connection; gattCallback receives all later
						// events.
						gatt = device.connectGatt(BleDevice.this.context, true, gattCallback);
						state = STATE_CONNECTING;
						BleDevice.this.callback.onStateChanged(state);
					}
					break;
				}
			}
		}
	}

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			super.onConnectionStateChange(gatt, status, newState);
			// Connecting alone does not make the channel active; the state stays STATE_CONNECTING
			// until service discovery finishes.
			if (newState == BluetoothGatt.STATE_CONNECTED) {
				Logger.debug("ble connect success, " + gatt.getDevice().getAddress());
				gatt.discoverServices();
			} else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
				Logger.debug( "ble connect failer " + gatt.getDevice().getAddress());
				// After a drop nothing here rescans; the state is STATE_CLOSED again, so another
				// open starts a new scan.
				state = STATE_CLOSED;
				gatt.close();
				// A pending write gets no callback once the link is gone; reset to one permit.
				writeSemaphore.drainPermits();
				writeSemaphore.release();
				callback.onStateChanged(state);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			super.onServicesDiscovered(gatt, status);
			Logger.debug("service discovered " + status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				if (setupCharacteristics(gatt)) {
					state = STATE_ACTIVITY;
				} else {
					state = STATE_CLOSED;
				}
			} else {
				state = STATE_CLOSED;
			}
			callback.onStateChanged(state);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
										  int status) {
			super.onCharacteristicWrite(gatt, characteristic, status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				Logger.debug("ble write success");
			} else {
				Logger.error("ble write failed");
			}
			// Released on success and on failure alike, so SendThread can send the next chunk.
			writeSemaphore.release();
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt,
											BluetoothGattCharacteristic characteristic) {
			super.onCharacteristicChanged(gatt, characteristic);
			// queue data received from the device
			byte[] data = characteristic.getValue();
			try {
				// Blocks this callback while recvBuffer is full, until RecvThread drains it.
				recvBuffer.write(data, 0, data.length);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Read data from device in a blocking way
	 */
	private boolean readFully(RingBuffer in, byte buf[], int offset, int length) {
		// Loops because each RingBuffer.read returns what is buffered, at least one byte; a length
		// of 0 returns true without reading, and false means the buffer closed (-1) or read threw.
		int alreadyRead = 0;
		int bytesRead = 0;
		while (alreadyRead < length) {
			int leftLen = length - alreadyRead;
			try {
				bytesRead = in.read(buf, offset + alreadyRead, leftLen);
			} catch (Exception e) {
				Logger.debug("bluetooth read exception " + e.getMessage());
				return false;
			}

			if (bytesRead == -1) {
				Logger.debug("bluetooth read ret -1");
				return false;
			}
			alreadyRead += bytesRead;
		}
		return true;
	}

	/**
	 * Read magic info of frame header
	 */
	private boolean readMagic(RingBuffer in, byte[] buf) {
		// A run of AA bytes keeps found set, so AA AA BB still syncs; any other byte, including a
		// BB without a leading AA, restarts the search.
		boolean found = false;

		try {
			while (true) {
				if (in.read(buf, 0, 1) == -1) {
					return false;
				}
				if (buf[0] == (byte)0xAA) {
					found = true;
					continue;
				}
				if (found && buf[0] == (byte)0xBB) {
					break;
				}
				Logger.debug("bluetooth recv magic error");
				found = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug( "read exception" + e.getMessage());
			return false;
		}
		// buf[0] holds the last byte read, so both magic bytes are written back to give buf a full
		// header for onData.
		buf[0] = (byte)0xAA;
		buf[1] = (byte)0xBB;
		return true;
	}

	/**
	 * Ends only when a read fails, which is when recvBuffer closes; a bad length or checksum drops
	 * that frame and the search resumes at the next magic.
	 */
	protected void readFrames(RingBuffer input, byte[] buf) {
		boolean readOk;
		do {
			// read the AA BB magic that starts a frame
			readOk = readMagic(input, buf);
			if (!readOk) {
				Logger.debug("bt read magic error");
				break;
			}
			// then read length
			readOk = readFully(input, buf, 2, 1);
			if (!readOk) {
				break;
			}
			int dataLen = buf[2] & 0xFF;
			// With a 128-byte buffer LEN may be at most 125; a larger value drops the frame and the
			// search resumes at the next magic.
			if (dataLen > buf.length - 3) {
				Logger.debug("bt data len larger then MAX");
				continue;
			}
			// then read data
			readOk = readFully(input, buf, 3, dataLen);
			if (!readOk) {
				Logger.debug("bt recv error");
				break;
			}
			// then verify the XOR checksum
			byte checksum = 0x00;
			// In AA BB LEN TYPE DATA XOR, LEN counts TYPE, DATA and XOR, so the XOR covers indices
			// 2 to 1+LEN and is stored at 2+LEN; with LEN 6, bytes 2..7 are compared with byte 8.
			for (int i = 2; i < 3 + dataLen - 1; i++) {
				checksum = (byte)(checksum ^ buf[i]);
			}
			if (checksum != buf[2 + dataLen]) {
				Logger.debug("bt checksum error");
				continue;
			}
			if (callback != null) {
				// Delivers the whole frame from magic to checksum, 3+LEN bytes; buf is reused for
				// the next frame, so the receiver must copy what it keeps.
				callback.onData(buf, 0, 2 + dataLen + 1);
			}
		} while (true);
	}

	/**
	 * Blocking byte FIFO of 10240 bytes. readPos and writePos wrap modulo capacity and count tells
	 * full from empty, all under lock; 5 bytes written at writePos 10238 land at 10238, 10239, 0,
	 * 1 and 2.
	 */
	class RingBuffer{
		final int capacity = 10240;
		final Lock lock = new ReentrantLock();
		final Condition notFull  = lock.newCondition();
		final Condition notEmpty = lock.newCondition();
		final byte[] buffer = new byte[capacity];
		int readPos;
		int writePos;
		int count;
		boolean open = true;

		/**
		 * Wakes all waiters on both conditions; reads then return -1 and writes return, even when
		 * bytes remain stored.
		 */
		public void close(){
			lock.lock();
			try {
				this.open = false;
				notEmpty.signalAll();
				notFull.signalAll();
			} finally {
				lock.unlock();
			}
		}

		public void write(byte[] buf, int offset, int size) throws InterruptedException {
			lock.lock();
			try {
				int n = 0;
				while (n < size) {
					// If the buffer closes during a write, the bytes not yet copied are dropped
					// without notice.
					if (!open) {
						return;
					}
					while (count == capacity) {
						notFull.await();
						if (!open) {
							return;
						}
					}
					// Signals only on the change from empty to non-empty; the waiting reader
					// proceeds once this write releases the lock.
					if (count == 0) {
						notEmpty.signal();
					}
					// Copies as much as fits now; the outer loop waits for space for the rest, so
					// a write larger than the free space completes in several passes.
					int cnt = capacity - count;
					if (cnt > size - n) {
						cnt = size - n;
					}
					for (int i = 0; i < cnt; i++, writePos = (writePos+1) % capacity) {
						buffer[writePos] = buf[offset + n + i];
					}
					count += cnt;
					n += cnt;
				}
			} finally {
				lock.unlock();
			}
		}

		public int read(byte[] buf, int offset, int size) throws InterruptedException {
			lock.lock();
			try {
				// A closed buffer returns -1 at once, even if bytes remain.
				if (!open) {
					return -1;
				}
				while (count == 0) {
					notEmpty.await();
					if (!open) {
						return -1;
					}
				}
				// Signals only on the change from full to not full.
				if (count == capacity) {
					notFull.signal();
				}
				// Returns min(size, count) without waiting for size bytes; with a positive size
				// the result is never 0.
				int cnt = size;
				if (count < cnt) {
					cnt = count;
				}
				for (int i = 0; i < cnt; i++, readPos = (readPos+1) % capacity) {
					buf[offset + i] = buffer[readPos];
				}
				count -= cnt;
				return cnt;
			}finally {
				lock.unlock();
			}
		}
	}

	/**
	 * Walks advertising records laid out as length, type and payload, where length counts the type
	 * byte; 03 03 F0 FF is one 16-bit list whose little-endian short 0xFFF0 formats as 0000fff0,
	 * giving serviceUuid.
	 */
	private List<UUID> parseUuids(byte[] adv_data) {
		List<UUID> output = new ArrayList<UUID>();
		ByteBuffer buf = ByteBuffer.wrap(adv_data).order(ByteOrder.LITTLE_ENDIAN);
		while (buf.remaining() > 2) {
			byte length = buf.get();
			// A zero length marks the end of the records.
			if (length == 0) break;
			byte type = buf.get();
			switch (type) {
			case 0x02: // Partial list of 16-bit UUIDs
			case 0x03: // Complete list of 16-bit UUIDs
				// length still counts the type byte, so a list of k UUIDs (length 1+2k) leaves 1
				// after k reads.
				while (length >= 2) {
					String uuid = String.format(
							"%08x-0000-1000-8000-00805f9b34fb", buf.getShort());
					output.add(UUID.fromString(uuid));
					length -= 2;
				}
				break;
			case 0x06: // Partial list of 128-bit UUIDs
			case 0x07: // Complete list of 128-bit UUIDs
				while (length >= 16) {
					// 128-bit UUIDs are stored little-endian, so the low 64 bits come first.
					long lsb = buf.getLong();
					long msb = buf.getLong();
					output.add(new UUID(msb, lsb));
					length -= 16;
				}
				break;
			default:
				// Skips other records by their payload size, which is length minus the type byte.
				buf.position(buf.position() + length - 1);
				break;
			}
		}
		return output;
	}

	/**
	 * True only when the service and both characteristics exist and notification is enabled
	 * locally; the client configuration descriptor is written when present.
	 */
	private boolean setupCharacteristics(BluetoothGatt gatt) {
		service = gatt.getService(UUID.fromString(serviceUuid));
		if (service != null) {
			writeCharacteristic = service.getCharacteristic(UUID.fromString(writeUuid));
			notifyCharacteristic = service.getCharacteristic(UUID.fromString(notifyUuid));
			if (writeCharacteristic != null && notifyCharacteristic != null) {
				if (!gatt.setCharacteristicNotification(notifyCharacteristic, true)) {
					return false;
				}
				BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(
						UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
				if (descriptor != null) {
					descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					gatt.writeDescriptor(descriptor);
				}
				return true;
			}
		}
		return false;
	}

    /**
     * Serves only postDelayed, so the enable delay and the scan stop run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
}
