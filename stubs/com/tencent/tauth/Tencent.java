/*
 * Stand-in for the QQ SDK's Tencent entry point. QQ sign-in is a host service that is not
 * available: there is never a session, and login() answers the listener, on the main thread, that
 * the sign-in was cancelled. No activity result belongs to it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    /**
     * activity and scope are ignored and no QQ screen opens; the SDK starts QQ's sign-in and
     * answers only after the user acts.
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
