/*
 * Holds one process-wide wrapper around the private "lovebird_sp" preferences file for int values.
 * getInstance creates it lazily on first call. init must run before getInt or putInt, because both
 * use the preferences and editor that init sets. putInt commits synchronously, so the value is on
 * disk when it returns.
 */
package com.ralredor.lovebirds.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static AppPreferences instance;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private AppPreferences(){}

    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class){
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        sharedPreferences = context.getSharedPreferences("lovebird_sp", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public int getInt(String key, int defValue){
        int value = sharedPreferences.getInt(key, defValue);
        return value;

    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }


}
