/*
 * Contract for a device link: init with a Callback2, open to connect, write bytes, close, and poll
 * one of the four STATE_ constants; Callback2 receives state changes and received frames.
 */
package com.ralredor.lovebirds.service.api;

import android.content.Context;

public abstract class DeviceChannel{
    public static final int STATE_CLOSED      = 1;
    public static final int STATE_CONNECTING  = 2;
    public static final int STATE_ACTIVITY    = 3;
    public static final int STATE_NOT_SUPPORT = 4;

    public abstract int  init(Context context, Callback2 callback);
    public abstract int  write(byte[] data, int offset, int size);

    public abstract void close();
    public abstract void open();
    public abstract int  getState();

    public interface Callback2{
        void onStateChanged(int state);
        void onData(byte[] buf, int offset, int size);
    }

}
