/*
 * Gives read-only access to a bundled SQLite database. openDatabase copies the asset to the app's
 * database path if no file is there yet and then opens it. getDatabase hands out the handle, which
 * is null until openDatabase has run. closeDatabase releases the handle and may be called any
 * number of times.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the area database shipped as assets/area.db (tables province(id,code,name),
 * city(id,code,name,pcode), district(id,code,name,pcode)). It is copied to the app's database
 * directory on first use and opened read-only.
 */
public class AreaDbHelper {

    private static final String DB_NAME = "area.db";

    private Context context;
    private SQLiteDatabase database;

    public AreaDbHelper(Context context) {
        this.context = context;
    }

    public void openDatabase() {
        File dbFile = context.getDatabasePath(DB_NAME);
        // Copied only once; an existing file is reused as it is, even if the asset has changed.
        if (!dbFile.exists()) {
            copyFromAssets(dbFile);
        }
        database = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
            // Cleared so a second close does nothing and getDatabase returns null.
            database = null;
        }
    }

    private void copyFromAssets(File dbFile) {
        // The database directory may not exist yet on a new install.
        dbFile.getParentFile().mkdirs();
        // Written under a temporary name and renamed at the end, so an interrupted copy never
        // leaves a partial area.db for the exists check to accept.
        File tmp = new File(dbFile.getPath() + ".tmp");
        try {
            InputStream in = context.getAssets().open(DB_NAME);
            OutputStream out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            tmp.renameTo(dbFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
