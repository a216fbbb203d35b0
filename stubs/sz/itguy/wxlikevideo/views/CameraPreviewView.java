/*
 * Stand-in for the sz.itguy camera preview view: a plain view that shows no preview and keeps the
 * id of the camera it was given with a(camera, id).
 */
package sz.itguy.wxlikevideo.views;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

public class CameraPreviewView extends View {

    private int cameraId;

    public CameraPreviewView(Context context) {
        super(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(Camera camera, int cameraId) {
        this.cameraId = cameraId;
    }

    public int getCameraId() {
        return cameraId;
    }
}
