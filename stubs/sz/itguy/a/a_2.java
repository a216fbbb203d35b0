/*
 * Stand-in for the sz.itguy video recorder's file helper (obfuscated name a_2): a() tells whether
 * external storage is mounted, a(path) deletes a file.
 */
package sz.itguy.a;

import android.os.Environment;

import java.io.File;

public class a_2 {

    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void a(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
