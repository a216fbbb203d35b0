/*
 * Stand-in for the sz.itguy video recorder (obfuscated name b_2). Video recording is a device, so
 * this recorder records nothing and says so: e() (start) returns false, a() (recording?) is
 * false, d() (the clip's path) is null, and the start and stop times b() and c() are 0.
 */
package sz.itguy.wxlikevideo.b;

import android.content.Context;

import sz.itguy.wxlikevideo.views.CameraPreviewView;

public class b_2 {

    public b_2(Context context, String dir) {
    }

    /** Output size; nothing is recorded, so it is not kept. */
    public void b(int width, int height) {
    }

    public void a(CameraPreviewView preview) {
    }

    public boolean a() {
        return false;
    }

    public boolean e() {
        return false;
    }

    public void f() {
    }

    public String d() {
        return null;
    }

    public long b() {
        return 0;
    }

    public long c() {
        return 0;
    }
}
