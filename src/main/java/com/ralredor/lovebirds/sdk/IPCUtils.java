/*
 * Binds to a service in the calling app's own package by its intent action, and hands the
 * resulting IService proxy to an OnIPCListener. On connect, the callback stores the proxy in
 * mService and reports it with code 0. On disconnect, it clears mService and reports code 1 with
 * null. doBindService must run before the callbacks fire, because they call the listener it
 * stores.
 */
package com.ralredor.lovebirds.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class IPCUtils {
    private IService mService;
    private OnIPCListener mIPCListener;
    private static boolean mIsConnect = false;
    private boolean mIsBound;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mService = IService.Stub.asInterface(service);
            mIPCListener.onBindService(0, mService);
            Log.e("ipcdev", "--------IPC_connection------");
            mIsConnect = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
            mIPCListener.onBindService(1, mService);
            Log.e("ipcdev", "--------IPC_disconnection------");
            mIsConnect = false;
        }
    };

    public void doBindService(Context context, OnIPCListener listener) {
        Intent intent = new Intent();
        intent.setAction("com.ralredor.lovebirds.msgServiceCore");
        intent.setPackage(context.getPackageName());
        // BIND_AUTO_CREATE starts the service if it is not already running. setPackage limits the
        // intent match to this app's own package.
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        this.mIPCListener = listener;
        mIsBound = true;
    }

    public void doUnBindService(Context context) {
        // mIsBound makes repeat calls harmless. unbindService on a connection that is not bound
        // would throw IllegalArgumentException.
        if (mIsBound) {
            context.unbindService(mConnection);
            mIsBound = false;
        }
    }

    public boolean getIsConnect() {
        // Returns true between a connect callback and the next disconnect callback, when mService
        // holds a proxy.
        return mService != null;
    }

    public interface OnIPCListener {
        void onBindService(int what, IService service);
    }
}
