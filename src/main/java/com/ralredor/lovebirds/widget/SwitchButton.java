/*
 * Toggle switch whose first child, an ImageView, is a knob moved along a track drawn as this
 * layout's background. A ViewDragHelper takes the touch stream, and DragCallback keeps the knob
 * moving horizontally only. On release the callback picks the state from how far the knob went and
 * settles it at the open or closed spot, with computeScroll driving each animation frame. The
 * first onLayout records the closed position and derives openLeft from drawable widths, and later
 * layouts keep the knob at openLeft while open.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.Logger;

/**
 * Switch Button, 玩具控制开关
 */
public class SwitchButton extends FrameLayout implements View.OnClickListener
{

    private boolean open;
    /**
     * Closed-state top-left of the knob, captured on the first layout. It is the settle target
     * when closed and the fixed vertical position.
     */
    private CropPoint position = new CropPoint();
    /**
     * Last clamped left edge during a drag, read by onViewReleased to choose the state.
     */
    private int dragX = 0;
    private int trackWidth = 0;
    private boolean firstLayout = true;

    /**
     * Left edge of the knob when open; 0 until the first layout computes it.
     */
    private int openLeft;
    private ViewDragHelper dragHelper = ViewDragHelper.create(this, 1F, new DragCallback());
    private SwitchListener changeListener;

    public void setOpen(boolean open)
    {
        // The listener runs before the field is assigned, and only when the state really changes.
        if (open != this.open && changeListener != null)
            changeListener.onSwitchChanged(open);
        this.open = open;
    }

    public SwitchButton(Context context)
    {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        dragHelper.processTouchEvent(event);
        // Returns true to keep receiving the rest of the gesture, which all goes to the drag
        // helper.
        return true;
    }


    @Override
    public void computeScroll()
    {
        // Each call moves the knob one step of a settle or smooth slide. Invalidating schedules
        // the next call until the helper reports it has finished.
        if (dragHelper.continueSettling(true))
        {
            invalidate();
        }
    }

    class DragCallback extends ViewDragHelper.Callback
    {

        @Override
        public boolean tryCaptureView(View child, int pointerId)
        {
            return getChildAt(0) == child;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy)
        {
            // Pins the knob to its recorded top, so drags never move it vertically.
            return (int) position.y;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx)
        {
            // Allows up to 10 px of overshoot past either end. With openLeft 65, the knob can
            // travel from -10 to 75.
            if (left < -10)
            {
                dragX = -10;
                left = -10;
            }
            else if (left > openLeft + 10)
            {
                Logger.log("" + getWidth());
                dragX = openLeft + 10;
                left = openLeft + 10;
            }
            else
                dragX = left;

            return left;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel)
        {
            // Open once the knob passes half the free travel. With a 120 px track and a 50 px
            // knob, the threshold is 35.
            if (dragX >= (trackWidth - getChildAt(0).getWidth()) / 2)
            {
                setOpen(true);
            }
            else
            {
                setOpen(false);
            }
            // Settles at openLeft or the recorded closed x, then swaps the knob image and track
            // background to match the state.
            dragHelper.settleCapturedViewAt(open ? openLeft : (int) position.x, (int) position.y);
            invalidate();
            ((ImageView) getChildAt(0)).setImageResource(open ? R.mipmap.icon_faqiyuyin_wanjubuttonon : R.mipmap.icon_faqiyuyin_wanjubuttonoff);
            setBackgroundResource(open ? R.mipmap.icon_faqiyuyin_wanjubgon : R.mipmap.icon_faqiyuyin_wanjubgoff);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // While open, the knob is placed by hand, because the FrameLayout pass would return it to
        // its gravity position. Its right edge, trackWidth minus the closed x, gives it exactly
        // the width of the on-knob drawable.
        if (open)
            getChildAt(0).layout(openLeft, (int) position.y, (int) (trackWidth - position.x), (int) position.y + getChildAt(0).getMeasuredHeight());
        else
            super.onLayout(changed, l, t, r, b);

        if (firstLayout)
        {
            position.x = getChildAt(0).getLeft();
            position.y = getChildAt(0).getTop();
            if (openLeft == 0)
            {
                trackWidth = getResources().getDrawable(R.mipmap.icon_faqiyuyin_wanjubgoff).getIntrinsicWidth();
                // Puts the knob's right edge as far from the track's right end as its left edge
                // sits from the left end. A 120 track, a 50 on-knob and a closed left of 5 give
                // 65.
                openLeft = trackWidth - getResources().getDrawable(R.mipmap.icon_faqiyuyin_wanjubuttonon).getIntrinsicWidth() - getChildAt(0).getLeft();
            }
            firstLayout = false;
        }
    }

    @Override
    public void onClick(View v)
    {
        setOpen(!open);
        // Toggles the state and animates the knob to the new end; computeScroll carries the slide.
        dragHelper.smoothSlideViewTo(getChildAt(0), open ? openLeft : (int) position.x, (int) position.y);
        invalidate();
        ((ImageView) getChildAt(0)).setImageResource(open ? R.mipmap.icon_faqiyuyin_wanjubuttonon : R.mipmap.icon_faqiyuyin_wanjubuttonoff);
        setBackgroundResource(open ? R.mipmap.icon_faqiyuyin_wanjubgon : R.mipmap.icon_faqiyuyin_wanjubgoff);
    }

    public void setChangeListener(SwitchListener changeListener)
    {
        this.changeListener = changeListener;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
    }

    public static interface SwitchListener
    {
        public void onSwitchChanged(boolean isOpen);
    }
}
