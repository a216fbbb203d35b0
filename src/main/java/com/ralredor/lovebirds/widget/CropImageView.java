/*
 * resetBitmap stores the bitmap in a RotatableBitmap, and fitBitmap builds displayMatrix from the
 * bitmap's rotation, a uniform scale that fits the rotated size into the view, and a translation
 * that centres it. getImageViewMatrix hands out that same Matrix object, and every rebuild is
 * copied into the overlay so it stays aligned with the image. Touches reach the overlay only while
 * one is set: a down picks a handle, each move passes the finger's travel since the last event,
 * and up or cancel ends the drag.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted and centred in the view, with the CropOverlay of a CropHelper drawn over
 * it. Dragging inside the overlay moves it; dragging its edges resizes it.
 */
public class CropImageView extends ImageView {
    // hit codes of CropOverlay.getHandleAt
    private static final int HIT_NONE = 1;
    private static final int HIT_MOVE = 32;

    private final RotatableBitmap rotatableBitmap = new RotatableBitmap(null);
    private final Matrix displayMatrix = new Matrix();
    /**
     * Holds the previous touch position, the handle code from the down event and whether a drag is
     * active.
     */
    private final CropPoint lastPoint = new CropPoint();
    private CropOverlay overlay;
    /**
     * Set when a fit was asked for before the view had a width; onLayout runs that fit once.
     */
    private boolean pendingReset = false;

    public CropImageView(Context context) {
        super(context);
        // The MATRIX scale type makes ImageView draw with the matrix set in fitBitmap instead of
        // its own scaling.
        setScaleType(ScaleType.MATRIX);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Drops the overlay and bitmap and resets the matrix, leaving an empty view that ignores
     * touches.
     */
    public void clear() {
        overlay = null;
        rotatableBitmap.setBitmap(null);
        displayMatrix.reset();
        setImageBitmap(null);
    }

    /**
     * Fits the bitmap to the view. Before the view has a size the fit waits for layout.
     */
    public void resetBitmap(Bitmap bitmap, boolean resetMatrix) {
        rotatableBitmap.setBitmap(bitmap);
        // A later call before layout overwrites the pending flag, so only the last request counts.
        if (getWidth() <= 0) {
            pendingReset = resetMatrix;
            return;
        }
        // With resetMatrix false the matrix is left as it was.
        if (resetMatrix) {
            fitBitmap();
        }
    }

    private void fitBitmap() {
        displayMatrix.reset();
        if (rotatableBitmap.getBitmap() != null) {
            float width = rotatableBitmap.getDisplayWidth();
            float height = rotatableBitmap.getDisplayHeight();
            // Example: a 2000×1000 display size in a 1000×800 view gives scale min(0.5, 0.8) =
            // 0.5, a 1000×500 image and a shift of (0, 150).
            float scale = Math.min(getWidth() / width, getHeight() / height);
            // The rotation comes first, and scale and translation are post-multiplied, so they act
            // on the rotated image.
            displayMatrix.set(rotatableBitmap.createRotationMatrix());
            displayMatrix.postScale(scale, scale);
            displayMatrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        }
        setImageMatrix(displayMatrix);
        if (overlay != null) {
            // The overlay keeps its own copy of the matrix, so the copy is updated and its screen
            // rectangle recomputed here.
            overlay.imageMatrix.set(displayMatrix);
            overlay.updateDisplayRect();
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingReset) {
            pendingReset = false;
            fitBitmap();
        }
    }

    public Matrix getImageViewMatrix() {
        return displayMatrix;
    }

    public void setOverlay(CropOverlay overlay) {
        this.overlay = overlay;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlay != null) {
            // The overlay is drawn after the image so it sits on top.
            overlay.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an overlay the event is not consumed, so it can go to the parent.
        if (overlay == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int edges = overlay.getHandleAt(event.getX(), event.getY());
                // A down outside every handle keeps the previous mode, which up and cancel set to
                // STATE_NONE, so the moves that follow do nothing.
                if (edges != HIT_NONE) {
                    lastPoint.index = edges;
                    lastPoint.mode = edges == HIT_MOVE ? CropPoint.STATE_MOVE : CropPoint.STATE_GROW;
                    overlay.setMode(edges == HIT_MOVE ? CropOverlay.CropMode.Move : CropOverlay.CropMode.Grow);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastPoint.mode != CropPoint.STATE_NONE) {
                    // The travel since the previous event, not since the down, is passed, so the
                    // overlay gets small steps.
                    overlay.resizeByHandle(lastPoint.index, event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPoint.mode = CropPoint.STATE_NONE;
                overlay.setMode(CropOverlay.CropMode.None);
                break;
            default:
                break;
        }
        // Updated after every event, including the down, so the first move measures from the down
        // point.
        lastPoint.x = event.getX();
        lastPoint.y = event.getY();
        // Returning true for the down keeps the rest of the gesture coming to this view.
        return true;
    }
}
