/*
 * A LinearLayout whose first child can be dragged vertically with ViewDragHelper, between its
 * original position and a collapsed position above the top edge. onLayout copies that child's
 * position into origin whenever pendingSnapshot is set. On release, the child snaps open or shut
 * depending on whether it was pulled up more than half the height of its own first child, and the
 * icon of its second child, an ImageView, is swapped. While collapsed, only touches that start
 * inside that second child are passed to the helper.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralredor.lovebirds.R;

public class DragLayout extends LinearLayout {
    /**
     * Static, so it is shared by every DragLayout. It holds the last clamped top from dragging and
     * is read on release.
     */
    private static int lastDragY = 0;

    private ViewDragHelper dragHelper;
    private LinearLayout content;
    private CropPoint origin = new CropPoint();
    private int layoutWidth; //本身Layout的宽度
    private boolean pendingSnapshot; //待保存Layout的位置
    private boolean expanded = true;
    private boolean touchInside = false;

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a drag on the content child starts and the touches should be
        // taken from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (expanded) {
            dragHelper.processTouchEvent(event);
        } else { //收起时
            // While collapsed, touches are hit-tested against the second child, assumed centered
            // horizontally and starting at y 0. Example: a content width of 300 and a handle 60
            // wide accept x between 120 and 180.
            float x = event.getX();
            float y = event.getY();

            int width = content.getChildAt(1).getWidth();
            int height = content.getChildAt(1).getHeight();

            int left = content.getWidth() / 2 - content.getChildAt(1).getWidth() / 2;
            int top = 0;

            if (left < x && x < left + width && top < y && y < top + height) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchInside = true;
                }

                dragHelper.processTouchEvent(event);

            } else if (touchInside) { //如果在View中点击，那么就一直捕捉直到抬起
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    touchInside = false;
                }

                dragHelper.processTouchEvent(event);

            } else {
                // Returning false lets touches outside the handle reach views underneath.
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!expanded) {
            // While collapsed, the content child is laid out from origin, shifted up by its first
            // child's measured height, instead of by LinearLayout's layout.
            content.layout(
                    (int) origin.x,
                    (int) origin.y - content.getChildAt(0).getMeasuredHeight(),
                    (int) origin.x + content.getMeasuredWidth(),
                    (int) origin.y + content.getChildAt(0).getMeasuredHeight()
            );

        } else {
            super.onLayout(changed, l, t, r, b);
        }

        if (pendingSnapshot) {
            origin.x = content.getLeft();
            origin.y = content.getTop();
            layoutWidth = r - l;
            pendingSnapshot = false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = (LinearLayout) getChildAt(0);
    }

    @Override
    public void computeScroll() {
        // Advances the settle started by smoothSlideViewTo by one frame and keeps invalidating
        // until it finishes.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content child can be captured.
            return child == content;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top between 10 and minus the first child's height minus 10. Example: a
            // height of 200 allows -210 to 10.
            if (top > 10) {
                lastDragY = 10;
                top = 10;
            } else if (top < -content.getChildAt(0).getHeight() - 10) {
                lastDragY = -content.getChildAt(0).getHeight() - 10;
                top = -content.getChildAt(0).getHeight() - 10;
            } else {
                lastDragY = top;
            }

            return top;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild == content) {
                // Example: for a first child 200 tall, any last top at or above -100 expands.
                if (lastDragY >= -content.getChildAt(0).getHeight() / 2) {
                    expanded = true;
                } else {
                    expanded = false;
                }

                // Collapsed, the target top is minus the first child's height, moving that child
                // fully above the top edge.
                dragHelper.smoothSlideViewTo(releasedChild, (int) origin.x, expanded ? (int) origin.y : -content.getChildAt(0).getHeight());

                invalidate();

                ImageView button = (ImageView) content.getChildAt(1);
                button.setImageResource(expanded ? R.mipmap.button_liaotian_turnup : R.mipmap.button_liaotian_turndown);
            }
        }
    }
}
