/*
 * Crop frame laid over an image view. The crop rectangle is kept in image coordinates (cropBounds)
 * and mapped through imageMatrix into view coordinates (displayRect), which draw and hit-testing
 * use. initialize must run first, because it sets the matrix, bounds, paints and handle drawables
 * that the other methods read. getHandleAt turns a touch into a bit mask. resizeByHandle then
 * converts a view-space drag into image units and either moves or resizes the frame, clamping it
 * to imageBounds, refreshing displayRect and invalidating the view.
 */
package com.ralredor.lovebirds.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralredor.lovebirds.R;

/**
 * 
 * 裁剪框
 * 
 */
public class CropOverlay {

    /**
     * Only Grow changes drawing: it adds the diagonal handle on a circular frame.
     */
    public static enum CropMode {
        None, Move, Grow
    };

    View view;

    /**
     * Copy of the matrix given to initialize; after changing it, call updateDisplayRect so
     * displayRect follows.
     */
    public Matrix imageMatrix;

    /**
     * The same RectF object passed to initialize, not a copy, so moves and resizes also change the
     * caller's rectangle.
     */
    public RectF cropBounds;

    public RectF imageBounds;

    public Rect displayRect;

    /**
     * Width divided by height of the crop rectangle at initialize; fixed-ratio resizing keeps this
     * value.
     */
    private float aspectRatio;

    private Drawable handleDrawable;

    private Drawable secondaryHandleDrawable;

    public boolean enabled;

    private CropMode mode = CropMode.None;

    private boolean fixedAspect = false;

    private boolean circle = false;

    boolean hidden;

    private final Paint dimPaint = new Paint();

    private final Paint outerDimPaint = new Paint();

    private final Paint borderPaint = new Paint();

    public CropOverlay(View view) {
        this.view = view;
    }

    private void loadHandleDrawables() {
        Resources r = view.getResources();
        // Both handle drawables come from the same resource.
        handleDrawable = r.getDrawable(R.drawable.picture_cut_button_normal);
        secondaryHandleDrawable = r.getDrawable(R.drawable.picture_cut_button_normal);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;

    }

    public void draw(Canvas canvas) {
        if (hidden)
            return;
        canvas.save();

        Path path = new Path();
        // A disabled frame is only outlined in black, with no dimming or handles.
        if (!isEnabled()) {
            borderPaint.setColor(Color.BLACK);
            canvas.drawRect(displayRect, borderPaint);
        } else {
            Rect viewDrawingRect = new Rect();
            view.getDrawingRect(viewDrawingRect);

            if (circle) {
                float width = displayRect.width();
                float height = displayRect.height();

                path.addCircle(displayRect.left + (width / 2), displayRect.top
                        + (height / 2), (width / 2), Path.Direction.CW);
                borderPaint.setColor(0xFFEF04D6);
            } else {
                path.addRect(new RectF(displayRect), Path.Direction.CW);
                borderPaint.setColor(Color.WHITE);
            }

            // The view area minus displayRect; the iterator yields the rectangles covering the
            // outside, each filled with the half-transparent grey set in initialize (alpha 125).
            Region r = new Region();
            r.set(viewDrawingRect);

            r.op(displayRect, Region.Op.DIFFERENCE);

            RegionIterator iter = new RegionIterator(r);
            Rect r_rect = new Rect();
            while (iter.next(r_rect)) {
                canvas.drawRect(r_rect, isEnabled() ? dimPaint : outerDimPaint);
            }

            canvas.restore();

            canvas.drawPath(path, borderPaint);
            if (mode == CropMode.Grow && circle) {

                int handleWidth = handleDrawable.getIntrinsicWidth();
                int handleHeight = handleDrawable.getIntrinsicHeight();

                // The handle sits on the circle at 45 degrees, upper right. Example: width 200
                // gives r_dist = round(0.7071 * 100) = 71, so its centre is 71 px right of and 71
                // px above the circle centre.
                double r_radians = Math.PI / 4;

                int r_dist = (int) Math.round(Math.cos(r_radians)
                        * (displayRect.width() / 2f));
                int r_x = displayRect.left + displayRect.width() / 2 + r_dist
                        - handleWidth / 2;
                int r_y = displayRect.top + displayRect.height() / 2 - r_dist
                        - handleHeight / 2;

                handleDrawable.setBounds(r_x, r_y, r_x
                        + handleDrawable.getIntrinsicWidth(), r_y
                        + handleDrawable.getIntrinsicHeight());

                handleDrawable.draw(canvas);
            }

            if (!circle) {
                // Corner handles are centred on the frame corners, nudged by a few pixels. The
                // secondary drawable goes top-left and bottom-right and the main one top-right and
                // bottom-left, both sized by the main drawable's half size.
                int left = displayRect.left + 1;
                int right = displayRect.right + 1;
                int top = displayRect.top + 4;
                int bottom = displayRect.bottom + 3;
                int halfWidth = handleDrawable.getIntrinsicWidth() / 2;
                int halfHeight = handleDrawable.getIntrinsicHeight() / 2;

                secondaryHandleDrawable.setBounds(left - halfWidth, top - halfHeight, left + halfWidth, top + halfHeight);
                secondaryHandleDrawable.draw(canvas);
                handleDrawable.setBounds(right - halfWidth, top - halfHeight, right + halfWidth, top + halfHeight);
                handleDrawable.draw(canvas);
                handleDrawable.setBounds(left - halfWidth, bottom - halfHeight, left + halfWidth, bottom + halfHeight);
                handleDrawable.draw(canvas);
                secondaryHandleDrawable.setBounds(right - halfWidth, bottom - halfHeight, right + halfWidth, bottom + halfHeight);
                secondaryHandleDrawable.draw(canvas);
            }

        }
    }

    /**
     * Redraws only when the mode actually changes.
     */
    public void setMode(CropMode newMode) {
        if (newMode == mode)
            return;

        mode = newMode;
        view.invalidate();
    }

    /**
     * 返回触点命中的位置: 1 在框外, 32 在框内(移动), 否则为命中边的组合
     * (2 左, 4 右, 8 上, 16 下)
     */
    public int getHandleAt(float x, float y) {
        final int kHitNone = 1;
        final int kEdgeLeft = 2;
        final int kEdgeRight = 4;
        final int kEdgeTop = 8;
        final int kEdgeBottom = 16;
        final int kMove = 32;
        int hit = kMove;

        Rect rect = computeDisplayRect();
        // Circle hits use a 20 px ring around the radius. Example: with radius 100, a touch 110 px
        // from the centre gives |110 - 100| = 10, an edge hit chosen by the larger of |dx| and
        // |dy|; 130 px gives 1 (outside), and 50 px keeps 32 (move).
        if (circle) {
            float dx = x - rect.centerX();
            float dy = y - rect.centerY();

            int distance = (int) Math.sqrt(dx * dx + dy * dy);
            int radius = displayRect.width() / 2;

            if (Math.abs(distance - radius) <= 20) {
                if (Math.abs(dy) > Math.abs(dx))
                    hit = dy < 0 ? kEdgeTop : kEdgeBottom;
                else
                    hit = dx < 0 ? kEdgeLeft : kEdgeRight;
            } else if (distance >= radius) {
                hit = kHitNone;
            }
            return hit;
        }

        // in view coords
        boolean withinVertical = y >= (rect.top - 20f) && y < (rect.bottom + 20f);
        boolean withinHorizontal = x >= (rect.left - 20f) && x < (rect.right + 20f);

        int edges = kHitNone;
        if (Math.abs(rect.left - x) < 20 && withinVertical)
            edges |= kEdgeLeft;
        if (Math.abs(rect.right - x) < 20 && withinVertical)
            edges |= kEdgeRight;
        if (Math.abs(rect.top - y) < 20 && withinHorizontal)
            edges |= kEdgeTop;
        if (Math.abs(rect.bottom - y) < 20 && withinHorizontal)
            edges |= kEdgeBottom;

        // edges starts at 1, so edge hits keep that bit: near the left edge gives 1|2 = 3, and
        // near the top-left corner gives 1|2|8 = 11. A point inside and away from every edge keeps
        // 32.
        if (edges != kHitNone || !rect.contains((int) x, (int) y))
            hit = edges;

        return hit;
    }

    /**
     * edges is the mask from getHandleAt; dx and dy are in view pixels.
     */
    public void resizeByHandle(int edges, float dx, float dy) {
        Rect rect = computeDisplayRect();
        final int kHitNone = 1;
        final int kEdgeLeft = 2;
        final int kEdgeTop = 8;
        final int kMove = 32;
        // left | right
        final int kHorizontalEdges = 6;
        // top | bottom
        final int kVerticalEdges = 24;

        if (edges == kHitNone)
            return;

        if (edges == kMove) {
            // Converts view pixels to image pixels: a crop 400 wide shown 200 wide gives factor 2,
            // so a 10 px drag moves 20.
            float scaledDx = (cropBounds.width() / rect.width()) * dx;
            float scaledDy = (cropBounds.height() / rect.height()) * dy;

            moveBy(scaledDx, scaledDy);
        } else {
            // Drops the axis the grabbed edge doesn't control; bit 1 from getHandleAt matches
            // neither mask.
            if ((edges & kHorizontalEdges) == 0)
                dx = 0f;
            if ((edges & kVerticalEdges) == 0)
                dy = 0f;

            float scaledDx = (cropBounds.width() / rect.width()) * dx;
            float scaledDy = (cropBounds.height() / rect.height()) * dy;

            // Left and top drags are negated so that dragging outward grows the frame; resizeBy
            // grows both sides, so width changes by twice the delta.
            int xSign = (edges & kEdgeLeft) != 0 ? -1 : 1;
            int ySign = (edges & kEdgeTop) != 0 ? -1 : 1;

            resizeBy(xSign * scaledDx, ySign * scaledDy);
        }
    }

    void moveBy(float dx, float dy) {
        Rect r = new Rect(displayRect);

        cropBounds.offset(dx, dy);

        // Pushes the rectangle back inside imageBounds; e.g. image left 0 and crop left -15 after
        // the move give an offset of +15.
        cropBounds.offset(Math.max(0, imageBounds.left - cropBounds.left),
                Math.max(0, imageBounds.top - cropBounds.top));

        cropBounds.offset(Math.min(0, imageBounds.right - cropBounds.right),
                Math.min(0, imageBounds.bottom - cropBounds.bottom));

        displayRect = computeDisplayRect();

        r.union(displayRect);
        r.inset(-10, -10);
        view.invalidate();
    }

    /**
     * Smallest allowed crop width in image units; a resize below it is rejected.
     */
    final float MIN_DIMENSION = 25f;

    void resizeBy(float dx, float dy) {

        // keep the aspect ratio by deriving one delta from the other
        if (fixedAspect) {
            // Example: aspect 2 (twice as wide as high) with dx 10 gives dy 5.
            if (dx != 0)
                dy = dx / aspectRatio;
            else if (dy != 0)
                dx = dy * aspectRatio;
        }

        RectF newCropBounds = new RectF(cropBounds);

        // Growth is capped at the room left: image width 500, crop width 480 and dx 20 give dx =
        // (500 - 480) / 2 = 10, and the paired delta is recomputed to keep the ratio.
        if (dx > 0 && (newCropBounds.width() + 2 * dx) > imageBounds.width()) {
            dx = (imageBounds.width() - newCropBounds.width()) / 2f;
            if (fixedAspect)
                dy = dx / aspectRatio;
        }

        if (dy > 0 && (newCropBounds.height() + 2 * dy) > imageBounds.height()) {
            dy = (imageBounds.height() - newCropBounds.height()) / 2f;
            if (fixedAspect)
                dx = dy * aspectRatio;
        }

        // A negative inset grows each side by dx and dy; negative deltas shrink it.
        newCropBounds.inset(-dx, -dy);

        // A result that is too small leaves cropBounds unchanged.
        if (newCropBounds.width() < MIN_DIMENSION) {
            return;
        }

        // With a fixed ratio, the height floor follows the width floor: aspect 0.5 gives a minimum
        // height of 50.
        float minHeight = fixedAspect ? MIN_DIMENSION / aspectRatio : MIN_DIMENSION;
        if (newCropBounds.height() < minHeight) {
            return;
        }

        // A side that crossed the image edge slides the whole frame back in, keeping its size.
        if (newCropBounds.left < imageBounds.left) {
            newCropBounds.offset(imageBounds.left - newCropBounds.left, 0);
        } else if (newCropBounds.right > imageBounds.right) {
            newCropBounds.offset(-(newCropBounds.right - imageBounds.right), 0);
        }
        if (newCropBounds.top < imageBounds.top) {
            newCropBounds.offset(0, imageBounds.top - newCropBounds.top);
        } else if (newCropBounds.bottom > imageBounds.bottom) {
            newCropBounds.offset(0, -(newCropBounds.bottom - imageBounds.bottom));
        }

        cropBounds.set(newCropBounds);
        displayRect = computeDisplayRect();
        view.invalidate();
    }

    /**
     * Crop rectangle in image coordinates, truncated to whole pixels by the casts.
     */
    public Rect getCropRect() {
        RectF r = cropBounds;
        return new Rect((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
    }

    private Rect computeDisplayRect() {

        RectF r = new RectF(cropBounds.left, cropBounds.top, cropBounds.right,
                cropBounds.bottom);
        // Maps image coordinates to view coordinates, then rounds to the nearest pixel.
        imageMatrix.mapRect(r);

        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right),
                Math.round(r.bottom));

    }

    public void updateDisplayRect() {
        displayRect = computeDisplayRect();
    }

    public void initialize(Matrix matrix, Rect image_rect, RectF crop_rect, boolean circle,
            boolean fixed_aspect) {

        // make sure it's fixed aspect if we're displaying a circle
        fixed_aspect = circle ? true : fixed_aspect;

        imageMatrix = new Matrix(matrix);
        cropBounds = crop_rect;
        imageBounds = new RectF(image_rect);
        fixedAspect = fixed_aspect;
        this.circle = circle;

        aspectRatio = cropBounds.width() / cropBounds.height();
        displayRect = computeDisplayRect();
        dimPaint.setARGB(125, 50, 50, 50);
        outerDimPaint.setARGB(125, 50, 50, 50);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        mode = CropMode.None;

        loadHandleDrawables();
    }
}
