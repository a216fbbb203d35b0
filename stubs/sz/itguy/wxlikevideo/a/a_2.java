/*
 * Stand-in for the sz.itguy video recorder's camera helper (obfuscated name a_2): b() and c() are
 * the ids of the front and back camera (-1 when there is none), a(id) opens a camera (null when it
 * cannot be opened), all through android.hardware.Camera.
 */
package sz.itguy.wxlikevideo.a;

import android.hardware.Camera;

public class a_2 {

    public static int b() {
        return find(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static int c() {
        return find(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static Camera a(int cameraId) {
        try {
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int find(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
