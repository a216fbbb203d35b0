/*
 * Draws a pill-shaped on/off switch on the canvas and animates every change by redrawing frame by
 * frame. The constructor reads colors, shadow and the initial state from styled attributes, and
 * onSizeChanged precomputes all geometry once per size: the track path, the thumb's resting
 * positions and the shadow gradient. onDraw steps two progress counters down by 0.1 per frame and
 * keeps invalidating until both reach zero. A tap on a settled switch moves it to a focused
 * intermediate state and notifies the state listener, whose default implementation completes the
 * change through setOpenedAnimated. Both public setters go through setSwitchState, which records
 * the previous state that getThumbOffset uses to choose the motion path.
 */
package com.ralredor.lovebirds.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.ralredor.lovebirds.R;

public class CustomSwitch extends View {
    /**
     * getThumbOffset switches on the difference state minus previousState, so these numeric values
     * and their order matter. The constructor and getThumbOffset also use the literals 1 and 4 for
     * the two area states.
     */
    private static final int STATE_OFF_AREA = 1;
    private static final int STATE_OFF_FOCUSED = 2;
    private static final int STATE_ON_FOCUSED = 3;
    private static final int STATE_ON_AREA = 4;
    /**
     * Height-to-width ratio of the switch body, used both for the default measured height and for
     * fitting the body inside the padded area.
     */
    private final float aspectRatio = 0.68f;
    /**
     * Subtracted from each progress counter on every drawn frame, so a counter starting at 1.0
     * reaches zero after about ten frames.
     */
    private final float animStep = 0.1f;
    private final int defaultOnColor = 0xFF4BD763;
    private final int defaultOnStrokeColor = 0xFF3AC652;
    private final AccelerateInterpolator interpolator;
    private boolean opened;
    private boolean shadowEnabled;
    private int onColor;
    private int onStrokeColor;
    private int viewWidth;
    private int viewHeight;
    private float centerX;
    private float centerY;
    private int contentLeft;
    private int contentRight;
    private int contentTop;
    private int contentBottom;
    private float trackLeft;
    private float trackRight;
    private float trackTop;
    private float trackBottom;
    private float innerLeft;
    private float innerRight;
    private float innerTop;
    private float innerBottom;
    private float trackWidth;
    private float trackHeight;
    private float strokeWidth;
    private float thumbRadius;
    private float thumbHeight;
    private float inset;
    private float shadowOffset;
    private float shadowScale;
    private float leftX;
    private float leftMidX;
    private float rightX;
    private float rightMidX;
    /**
     * Both counters run from 1.0 down to 0.0. animProgress drives the white inner track growing or
     * shrinking, and clickProgress drives the thumb's slide and stretch.
     */
    private float animProgress;
    private float clickProgress;
    private int previousState;
    private int state;
    private final Paint paint;
    private RadialGradient shadowGradient;
    private final Path trackPath;
    private final Path thumbPath;

    private final RectF thumbRect;
    /**
     * Stays false until onSizeChanged finds room inside the padding. onDraw draws nothing while it
     * is false.
     */
    private boolean sized;
    private OnStateChangedListener stateListener;
    private OnClickListener clickListener;

    public interface OnStateChangedListener {
        void onSwitchedOn(CustomSwitch s);
        void onSwitchedOff(CustomSwitch s);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CustomSwitch(Context context, AttributeSet attr) {
        super(context, attr);
        interpolator = new AccelerateInterpolator(2);
        paint = new Paint();
        trackPath = new Path();
        thumbPath = new Path();
        thumbRect = new RectF();
        sized = false;
        // A tap only moves the switch to a focused state, and this default completes the change by
        // animating to the final on or off state. A listener set through setOnStateChangedListener
        // replaces it, and the switch then stays focused until setOpened or setOpenedAnimated is
        // called, because onTouchEvent ignores taps outside the area states.
        stateListener = new OnStateChangedListener() {
            @Override
            public void onSwitchedOn(CustomSwitch s) {
                setOpenedAnimated(true);
            }

            @Override
            public void onSwitchedOff(CustomSwitch s) {
                setOpenedAnimated(false);
            }
        };
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        /*设置色彩*/
        TypedArray attrArray = context.obtainStyledAttributes(attr, R.styleable.SwitchView);
        // Styleable entries are read by index: 0 enables the shadow, 1 is the on color, 2 the on
        // stroke color, 3 the initial opened flag.
        onColor = attrArray.getColor(1, defaultOnColor);
        onStrokeColor = attrArray.getColor(2, defaultOnStrokeColor);
        shadowEnabled = attrArray.getBoolean(0, true);
        opened = attrArray.getBoolean(3, false);
        // Setting previousState equal to state makes getThumbOffset take its case 0, so the first
        // frame shows the thumb at rest.
        state = opened ? 4 : 1;
        previousState = state;
        attrArray.recycle();
        // The theme's colorPrimary and colorPrimaryDark replace the colors only when both are
        // still the defaults and the device is on API 21 or later. Each resolved value is used
        // only if its data is nonzero.
        if (onColor == defaultOnColor && onStrokeColor == defaultOnStrokeColor) {
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    TypedValue typed1 = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.colorPrimary, typed1, true);
                    if (typed1.data != 0) {
                        onColor = typed1.data;
                    }
                    TypedValue typed2 = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, typed2, true);
                    if (typed2.data != 0) {
                        onStrokeColor = typed2.data;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CustomSwitch(Context context) {
        this(context, null);
    }

    /*设置阴影是否运用*/
    public void setShadow(boolean shadow) {
        shadowEnabled = shadow;
        invalidate();
    }

    public void setOpened(boolean open) {
        // The progress counters are left as they are, so unless an animation is already running
        // the next frame shows the final position directly.
        int openState = open?STATE_ON_AREA:STATE_OFF_AREA;
        if (openState != state) {
            setSwitchState(openState);
        }
    }

    public void setOpenedAnimated(boolean open) {
        int openedState = open ? STATE_ON_AREA : STATE_OFF_AREA;
        if (openedState != state) {
            // The inner-track animation restarts only when the change crosses between an off-side
            // state (1 or 2) and an on-side state (3 or 4). A focused-to-area change on the same
            // side restarts only the thumb animation.
            if ((openedState == STATE_ON_AREA && (state == STATE_OFF_AREA || state == STATE_OFF_FOCUSED))
                    || (openedState == STATE_OFF_AREA && (state == STATE_ON_AREA || state == STATE_ON_FOCUSED))) {
                animProgress = 1.0f;
            }
            clickProgress = 1.0f;
            setSwitchState(openedState);
        }
    }

    /**
     * opened changes only on reaching a final area state, so focused states keep the previous
     * value. previousState must be saved before state is overwritten because getThumbOffset reads
     * both. postInvalidate lets this run from a non-UI thread.
     */
    private void setSwitchState(int openedState) {
        if (!opened && openedState == STATE_ON_AREA) {
            opened = true;
        } else if (opened && openedState == STATE_OFF_AREA) {
            opened = false;
        }
        previousState = state;
        state = openedState;
        postInvalidate();
    }

    /**
     * When a dimension is not exact, the width defaults to 56dp rounded to pixels plus horizontal
     * padding, and the height to that width times 0.68 plus vertical padding. Both are capped by
     * AT_MOST sizes. Example: density 2 and no padding gives a width of 112 and a height of (int)
     * 76.16 = 76.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
            width += getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        int height;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = (int) (width * aspectRatio);
            height += getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth = w;
        viewHeight = h;
        final int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        final int paddingVertical = getPaddingTop() + getPaddingBottom();
        sized = viewWidth > paddingHorizontal && viewHeight > paddingVertical;
        if (sized) {
            int width = viewWidth - getPaddingLeft() - getPaddingRight();
            int height = viewHeight - getPaddingTop() - getPaddingBottom();
            // Fits a 0.68-ratio box inside the padded area and centers it along whichever axis has
            // spare room. Example: for a 200 by 100 area, 200 * 0.68 = 136 is not below 100, so
            // space = (int)(200 - 147.06) = 52 and the box is 148 by 100, inset 26 on each side.
            if (width * aspectRatio < height) {
                contentLeft = getPaddingLeft();
                contentRight = viewWidth - getPaddingRight();
                int space = (int) (height - width * aspectRatio);
                contentTop = getPaddingTop() + space / 2;
                contentBottom = getHeight() - getPaddingBottom() - space / 2;
            } else {
                int space = (int) (width - height / aspectRatio);
                contentLeft = getPaddingLeft() + space / 2;
                contentRight = getWidth() - getPaddingRight() - space / 2;
                contentTop = getPaddingTop();
                contentBottom = getHeight() - getPaddingBottom();
            }
            // Trims 9% of the box height from the top and the bottom of the track, and the thumb
            // shadow is later drawn shifted down by this amount. Example: a box height of 100
            // gives an inset of 9 and a track 82 tall.
            inset = (int) ((contentBottom - contentTop) * 0.09f);
            trackLeft = contentLeft;
            trackTop = contentTop + inset;
            trackRight = contentRight;
            trackBottom = contentBottom - inset;
            trackWidth = trackRight - trackLeft;
            trackHeight = trackBottom - trackTop;
            centerX = (trackRight + trackLeft) / 2;
            centerY = (trackBottom + trackTop) / 2;
            innerLeft = trackLeft;
            innerTop = trackTop;
            innerBottom = trackBottom;
            // The thumb is a square as tall as the track. Its radius is 95% of half that height,
            // and the leftover ring becomes strokeWidth. Example: a height of 82 gives a radius of
            // 38.95 and a strokeWidth of (41 - 38.95) * 2 = 4.1.
            thumbHeight = trackBottom - trackTop;
            innerRight = innerLeft + thumbHeight;
            thumbRadius = thumbHeight / 2 * 0.95f;
            shadowOffset = thumbRadius * 0.2f;
            strokeWidth = (thumbHeight / 2 - thumbRadius) * 2;
            // leftX and rightX are the thumb's resting left edges. The Mid values are pulled
            // toward the middle by shadowOffset (20% of the radius) and mark where the edge of a
            // stretched thumb sits during a tap.
            rightX = trackRight - thumbHeight;
            rightMidX = rightX - shadowOffset;
            leftX = trackLeft;
            leftMidX = leftX + shadowOffset;
            // The white inner track is scaled to at most this fraction, leaving a border of the
            // track color visible. Example: 1 - 4.1 / 82 = 0.95.
            shadowScale = 1 - strokeWidth / trackHeight;
            trackPath.reset();
            RectF arc = new RectF();
            arc.top = trackTop;
            arc.bottom = trackBottom;
            arc.left = trackLeft;
            arc.right = trackLeft + trackHeight;
            // Joins a left half circle (from 90 degrees sweeping through 180) and a right half
            // circle into a stadium shape. arcTo draws the top edge as a line between the two
            // arcs, and close draws the bottom edge.
            trackPath.arcTo(arc, 90, 180);
            arc.left = trackRight - trackHeight;
            arc.right = trackRight;
            trackPath.arcTo(arc, 270, 180);
            trackPath.close();
            thumbRect.left = innerLeft;
            thumbRect.right = innerRight;
            thumbRect.top = innerTop + strokeWidth / 2;
            thumbRect.bottom = innerBottom - strokeWidth / 2;
            float centerX = (innerRight + innerLeft) / 2;
            float centerY = (innerBottom + innerTop) / 2;
            // The gradient fades from opaque black to transparent at thumbRadius and is centered
            // on the thumb's resting square. onDraw translates the canvas, so the gradient moves
            // with the thumb.
            shadowGradient = new RadialGradient(centerX, centerY, thumbRadius, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Builds the thumb from two half circles in the reused thumbRect. The left half stays fixed
     * while the right half shifts right by shadowOffset * progress, so a progress of 0 gives a
     * circle and 1 gives a pill stretched by shadowOffset.
     */
    private void updateThumbPath(float progress) {
        thumbPath.reset();
        /*左半圆*/
        thumbRect.left = innerLeft + strokeWidth / 2;
        thumbRect.right = innerRight - strokeWidth / 2;
        thumbPath.arcTo(thumbRect, 90, 180);
        /*右半圆*/
        thumbRect.left = innerLeft + shadowOffset * progress + strokeWidth / 2;
        thumbRect.right = innerRight + shadowOffset * progress - strokeWidth / 2;
        thumbPath.arcTo(thumbRect, 270, 180);
        thumbPath.close();
    }

    /**
     * Picks the thumb's left edge from the transition previousState to state and the eased click
     * progress, which falls from 1 to 0. The result is returned relative to leftX because onDraw
     * translates the canvas by it. Example: for case 3 (1 to 4), the edge starts at leftX and ends
     * at rightX.
     */
    private float getThumbOffset(float interpolation) {
        float thumbX = 0.0f;
        switch (state - previousState) {
            case 0:
                if (state == 1) {
                    thumbX = leftX;
                } else if (state == 4) {
                    thumbX = rightX;
                }
                break;
            case 1:
                if (state == 4) {
                    thumbX = rightX - (rightX - rightMidX) * interpolation;
                } else if (state == 2) {
                    thumbX = leftX;
                }
                break;
            case 2:
                if (state == 4) {
                    thumbX = rightX - (rightX - leftX) * interpolation;
                } else if (state == 4) {
                    thumbX = rightMidX - (rightMidX - leftX) * interpolation;
                }
                break;
            case 3:
                thumbX = rightX - (rightX - leftX) * interpolation;
                break;
            case -1:
                if (state == 1) {
                    thumbX = leftX;
                } else if (state == 3) {
                    thumbX = rightMidX + (rightX - rightMidX) * interpolation;
                }
                break;
            // Example: tapping an on switch with the default listener goes 4 to 3 to 1. The last
            // step gives -2 with state 1, so the thumb moves from rightMidX to leftX as the
            // interpolation falls.
            case -2:
                if (state == 1) {
                    thumbX = leftX + (rightMidX - leftX) * interpolation;
                } else if (state == 2) {
                    thumbX = leftMidX + (rightX - leftMidX) * interpolation;
                }
                break;
            case -3:
                thumbX = leftX + (rightX - leftX) * interpolation;
                break;
        }
        return thumbX - leftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!sized) {
            return;
        }
        paint.setAntiAlias(true);
        boolean activated = state == STATE_ON_AREA || state == STATE_ON_FOCUSED;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(activated ? onColor : 0xFFE3E3E3);
        canvas.drawPath(trackPath, paint);
        // Each onDraw call is one step and the counters are clamped at zero, so the animation
        // length depends on frame count rather than elapsed time.
        animProgress = animProgress - animStep > 0.0f ? animProgress - animStep : 0.0f;
        clickProgress = clickProgress - animStep > 0.0f ? clickProgress - animStep : 0.0f;
        // AccelerateInterpolator with factor 2 returns the input to the fourth power. Example: 0.5
        // becomes 0.0625.
        float interpolation = interpolator.getInterpolation(animProgress);
        float clickedInterpolation = interpolator.getInterpolation(clickProgress);
        float realInterpolation = interpolation;
        float clickRealInterpolation = clickedInterpolation;
        // At rest, the white inner track is scaled to shadowScale when off and to 0 when on.
        // During a change, the scale grows or shrinks between these values as animProgress falls.
        if (!activated) {
            realInterpolation = 1 - realInterpolation;
        }
        realInterpolation *= shadowScale;
        // The pivot of the white track's scale moves between the center and a point thumbRadius
        // short of the right end. It travels toward the right while turning on and back to the
        // center while turning off.
        float trackDx = interpolation;
        if (activated) {
            trackDx = 1 - trackDx;
        }
        trackDx = (trackRight - centerX - thumbRadius) * trackDx;
        canvas.save();
        canvas.scale(realInterpolation, realInterpolation, trackDx + centerX, centerY);
        paint.setColor(Color.WHITE);
        canvas.drawPath(trackPath, paint);
        canvas.restore();
        canvas.save();
        // Shifts the canvas horizontally by the thumb offset and down by inset for the shadow. The
        // later translate by minus inset puts the thumb itself back on the track.
        canvas.translate(getThumbOffset(clickRealInterpolation), inset);
        // In focused states the stretch grows as the click interpolation falls. In area states it
        // is the interpolation itself, so the thumb settles back into a circle.
        realInterpolation = (state == STATE_ON_FOCUSED || state == STATE_OFF_FOCUSED) ? 1.0f : 0.0f;
        realInterpolation = realInterpolation != 0.0f ? 1 - clickRealInterpolation : clickRealInterpolation;
        updateThumbPath(realInterpolation);
        if (shadowEnabled) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF333333);
            paint.setShader(shadowGradient);
            canvas.drawPath(thumbPath, paint);
            paint.setShader(null);
        }
        canvas.translate(0, -inset);
        // This scale is applied after the shadow, so only the white thumb and its stroke are drawn
        // at 98%.
        canvas.scale(0.98f, 0.98f, thumbHeight / 2, thumbHeight / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPath(thumbPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth * 0.5f);
        paint.setColor(activated ? onStrokeColor : 0xFFBFBFBF);
        canvas.drawPath(thumbPath, paint);
        canvas.restore();
        // Clearing the paint puts style, stroke, color and shader back to defaults. Anti-aliasing
        // is therefore set again at the top of every frame.
        paint.reset();
        // Keeps requesting frames until both counters have run down to zero.
        if (animProgress > 0.0f || clickProgress > 0.0f) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps are handled only when the switch is settled in an area state and at least one
        // counter is zero. ACTION_DOWN returns true so the view receives the rest of the gesture.
        if ((state == STATE_ON_AREA || state == STATE_OFF_AREA) && (animProgress * clickProgress == 0.0f)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_UP:
                    previousState = state;
                    clickProgress = 1.0f;
                    if (state == STATE_OFF_AREA) {
                        setSwitchState(STATE_OFF_FOCUSED);
                        stateListener.onSwitchedOn(this);
                    } else if (state == STATE_ON_AREA) {
                        setSwitchState(STATE_ON_FOCUSED);
                        stateListener.onSwitchedOff(this);
                    }
                    // The stored click listener is called directly here, on ACTION_UP.
                    if (clickListener != null)
                        clickListener.onClick(this);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The listener is kept so onTouchEvent can call it directly.
        clickListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        // Rejected because onTouchEvent calls the state listener without a null check.
        if (listener == null) {
            throw new IllegalArgumentException("empty listener");
        }
        stateListener = listener;
    }
}
