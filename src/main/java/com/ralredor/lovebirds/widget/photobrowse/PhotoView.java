/*
 * Touch handling stays the plain ImageView's until enable() creates a ScaleGestureDetector and a
 * GestureDetector. After that, onTouchEvent feeds every event to both and consumes it. Zoom uses
 * the view's own scaleX/scaleY and pan its translationX/Y, not the image matrix. zoomTo clamps the
 * scale to 1–4, and panBy clamps the offset so the scaled view still covers its bounds. getInfo
 * reports where the drawable appears on screen, and animateFrom starts the view at another view's
 * Info rect and animates it back to scale 1 with no offset.
 */
package com.ralredor.lovebirds.widget.photobrowse;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for full-screen photos. After enable() it zooms with a pinch or a double tap and pans
 * while zoomed; a single tap is a click. getInfo and animateFrom move a photo on screen from where
 * another PhotoView shows it.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /**
     * Separate from View.isEnabled(); set only by enable() and never cleared here.
     */
    private boolean enabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Where the image is drawn, in screen coordinates.
     */
    public static class Info {
        public final RectF rect;

        Info(RectF rect) {
            this.rect = rect;
        }
    }

    public void enable() {
        enabled = true;
        // The detectors are created once; calling enable() again only sets the flag.
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Multiplying by each event's factor accumulates the pinch, e.g. scale 2 with
                    // factor 1.1 gives 2.2, which zoomTo then clamps.
                    zoomTo(getScaleX() * detector.getScaleFactor());
                    return true;
                }
            });
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true here lets GestureDetector go on to report taps, scrolls and
                    // double taps for the gesture.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A single tap is confirmed only after no second tap follows, so a double tap
                    // never also clicks.
                    return performClick();
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Toggles: any zoom above 1 returns to 1, otherwise the view jumps to 2.5.
                    zoomTo(getScaleX() > 1f ? 1f : DOUBLE_TAP_SCALE);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    performLongClick();
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // At scale 1 the drag is not used here, and onTouchEvent leaves the parent
                    // free to intercept it, so a pager can still swipe.
                    if (getScaleX() <= 1f) {
                        return false;
                    }
                    // The distances are the last position minus the current one, hence the
                    // negation to move the view with the finger.
                    panBy(-distanceX, -distanceY);
                    return true;
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        // While zoomed the parent pager must not take the drag.
        getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f || event.getPointerCount() > 1);
        // Interception is also blocked while two or more fingers are down, so a pinch begun at
        // scale 1 stays with this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void zoomTo(float scale) {
        // E.g. 5 becomes 4 and 0.8 becomes 1.
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(scale);
        setScaleY(scale);
        // Re-clamps the current offset to the new scale, so zooming out pulls the view back; at
        // scale 1 the offset becomes 0.
        panBy(0, 0);
    }

    /**
     * Moves the zoomed view, keeping its edges outside its own bounds.
     */
    private void panBy(float dx, float dy) {
        // Scaled about its centre, the view overhangs each side by size × (scale − 1) / 2. E.g.
        // 1000 px at scale 2.5 overhangs by 750, so the offset stays within ±750.
        float maxX = getWidth() * (getScaleX() - 1) / 2;
        float maxY = getHeight() * (getScaleY() - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }

    public Info getInfo() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The intrinsic size mapped through the image matrix gives the drawn rectangle
            // relative to the padding edge.
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
        } else {
            // Without a drawable, the rect is the content area inside the padding.
            rect.set(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Image-matrix coordinates start at the padding edge, so the padding is added to the
        // view's screen location.
        rect.offset(location[0] + getPaddingLeft(), location[1] + getPaddingTop());
        return new Info(rect);
    }

    /**
     * Starts the image at the place and size given by info and animates it to its own place.
     */
    public void animateFrom(Info info) {
        RectF to = getInfo().rect;
        // Nothing animates if either rect is empty, which also keeps the width division below from
        // dividing by zero.
        if (info == null || info.rect.isEmpty() || to.isEmpty()) {
            return;
        }
        // The width ratio alone sets both scales, e.g. a 200 px thumbnail animating to a 1000 px
        // image starts at 0.2.
        float scale = info.rect.width() / to.width();
        // A centre pivot keeps the centre fixed while scaling, so the translation only needs to
        // line up the two centres.
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(info.rect.centerX() - to.centerX());
        setTranslationY(info.rect.centerY() - to.centerY());
        // Over 300 ms the scale returns to 1 and the offset to 0, ending at the view's normal
        // place.
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(300).start();
    }
}
