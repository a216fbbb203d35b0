/*
 * Stores the latest advert in one private SharedPreferences file. show writes the image url, type,
 * links and version code together in one apply. getVersionCode reads the version back and returns
 * 0 when nothing has been stored yet. Nothing in this class draws; OnSplashListener is for
 * whatever shows the advert.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The start-up advert. The server's advert is kept here until the next start, and its version
 * code is what the next advert check sends.
 */
public class SplashView {
    private static final String PREFS = "splash_advert";

    /**
     * Callbacks for the screen showing the advert; this class never calls them itself.
     */
    public interface OnSplashListener {
        void onSplashChanged(boolean isBlack);

        void openAd(int adId, String adUrl, String callbackUrl);
    }

    public static int getVersionCode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("versionCode", 0);
    }

    /**
     * Keeps the advert for the next start. Called from a worker thread, so nothing is drawn here.
     */
    public static void show(Context context, String imgUrl, int type, String adUrl, String callbackUrl,
                            int versionCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString("imgUrl", imgUrl);
        editor.putInt("type", type);
        editor.putString("adUrl", adUrl);
        editor.putString("callbackUrl", callbackUrl);
        editor.putInt("versionCode", versionCode);
        // apply updates the in-memory copy at once and writes to disk later, so a getVersionCode
        // right after show already sees the new value.
        editor.apply();
    }
}
