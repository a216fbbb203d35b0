/*
 * Stand-in for the bither native JPEG compressor: a(bitmap, dir, name) writes the bitmap as JPEG to
 * dir + name (callers pass a dir ending in a separator) with Bitmap.compress, making dir first.
 */
package net.bither.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    private static final int QUALITY = 80;

    public static void a(Bitmap bitmap, String dir, String name) {
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(dir + name)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
