/*
 * setBitmap keeps the bitmap, builds a CropOverlay over the CropImageView with the view's display
 * matrix, and installs it. getCroppedBitmap then copies the overlay's crop rectangle out of the
 * kept bitmap, so setBitmap must run first. release detaches the overlay and drops the view,
 * overlay and bitmap references.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

/**
 * Puts a square crop area over the bitmap of a CropImageView and cuts that area out. The handler
 * gets message 0 while work runs and 1 when it is done.
 */
public class CropHelper {
    private CropImageView cropView;
    private final Handler progressHandler;
    private Bitmap bitmap;
    private CropOverlay overlay;

    public CropHelper(Context context, CropImageView cropView, Handler progressHandler) {
        this.cropView = cropView;
        this.progressHandler = progressHandler;
    }

    /**
     * The crop area starts as a centred square, four fifths of the shorter side, and keeps its
     * square shape when resized.
     */
    public void setBitmap(Bitmap bitmap) {
        progressHandler.sendEmptyMessage(0);
        this.bitmap = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: a 1000×600 bitmap gives side 480, left 260 and top 60.
        int side = Math.min(width, height) * 4 / 5;
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        overlay = new CropOverlay(cropView);
        // The image and crop rectangles are in bitmap pixels; the view's display matrix, which
        // fitBitmap later copies into overlay.imageMatrix on each refit, maps them to the screen.
        overlay.initialize(cropView.getImageViewMatrix(), new Rect(0, 0, width, height),
                new RectF(left, top, left + side, top + side), false, true);
        overlay.setEnabled(true);
        cropView.setOverlay(overlay);
        progressHandler.sendEmptyMessage(1);
    }

    public Bitmap getCroppedBitmap() {
        progressHandler.sendEmptyMessage(0);
        Rect r = overlay.getCropRect();
        // Bitmap.createBitmap requires the rectangle to lie inside the kept bitmap.
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        progressHandler.sendEmptyMessage(1);
        return cropped;
    }

    public void release() {
        // A second call finds cropView null and only clears the fields again.
        if (cropView != null) {
            cropView.setOverlay(null);
            cropView = null;
        }
        overlay = null;
        bitmap = null;
    }
}
