/*
 * Keeps a header and one content view shifted down together by a single pull offset, which touch
 * drags, value animations and autoRefresh all change through setOffset. dispatchTouchEvent turns
 * finger moves into offset once the handler allows a pull. On release it either starts a refresh
 * at the header's height or closes the header. onLayout reapplies the offset after every layout
 * pass, and the refreshing flag bars touch handling until refreshComplete closes the header again.
 */
package com.ralredor.lovebirds.widget.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container: a header above one content view. Pulling the content down past the
 * header's height and letting go starts a refresh, which the handler ends with refreshComplete.
 */
public class PtrFrameLayout extends FrameLayout {
    // header states passed to onHeaderStateChanged
    protected static final int STATE_PULL = 0;
    protected static final int STATE_RELEASE = 1;
    protected static final int STATE_REFRESHING = 2;
    protected static final int STATE_COMPLETE = 3;

    private static final float RESISTANCE = 1.7f;
    private static final int DURATION_CLOSE = 300;

    private View header;
    private View content;
    private PtrHandler ptrHandler;
    private int offset = 0;
    private boolean refreshing = false;
    private boolean dragging = false;
    private float lastY;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void setHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    // the content is the one child that is not the header
    private View getContent() {
        // A found view is cached and reused. With several non-header children the loop keeps the
        // last one, and with none it returns null and searches again on the next call.
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    content = getChildAt(i);
                }
            }
        }
        return content;
    }

    private int getHeaderHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super puts every child back at its plain frame position, undoing earlier
        // offsetTopAndBottom shifts, so the offset is applied again. With a 120 px header and
        // offset 50, the header moves by -70 and the content by 50.
        super.onLayout(changed, left, top, right, bottom);
        if (header != null) {
            header.offsetTopAndBottom(offset - getHeaderHeight());
        }
        if (getContent() != null) {
            content.offsetTopAndBottom(offset);
        }
    }

    private void setOffset(int newOffset) {
        // Negative targets clamp to 0, and only the difference is applied, since both views
        // already carry the old offset.
        int delta = Math.max(newOffset, 0) - offset;
        if (delta == 0) {
            return;
        }
        offset += delta;
        header.offsetTopAndBottom(delta);
        content.offsetTopAndBottom(delta);
        // Only a finger drag outside a refresh swaps between pull and release. With a 120 px
        // header, going from 110 to 125 shows release.
        if (!refreshing && dragging) {
            onHeaderStateChanged(offset >= getHeaderHeight() ? STATE_RELEASE : STATE_PULL);
        }
        invalidate();
    }

    private void animateOffset(int target, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void startRefresh(int duration) {
        // Set before animating, so the frames of the opening animation can't flip the header back
        // to pull or release. The handler is told at once, not when the header has finished
        // opening.
        refreshing = true;
        onHeaderStateChanged(STATE_REFRESHING);
        animateOffset(getHeaderHeight(), duration);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    /**
     * Opens the header and begins a refresh once the view is laid out. The refresh begins as the
     * header starts to open, whatever atOnce says.
     */
    public void autoRefresh(boolean atOnce, final int duration) {
        // Posted so it runs after the current message. refreshing and the views are checked again
        // inside, since they may change before it runs.
        post(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && header != null && getContent() != null) {
                    startRefresh(duration);
                }
            }
        });
    }

    public void refreshComplete() {
        if (refreshing) {
            refreshing = false;
            onHeaderStateChanged(STATE_COMPLETE);
            animateOffset(0, DURATION_CLOSE);
        }
    }

    /**
     * Lets a header show the state of the pull; the plain layout has nothing to show.
     */
    protected void onHeaderStateChanged(int state) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // While a refresh runs, every touch goes straight to the children and the header stays
        // open until refreshComplete.
        if (!isEnabled() || header == null || getContent() == null || refreshing) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                dragging = false;
                // A new finger stops a running open or close animation, so the drag picks up from
                // the current offset.
                if (animator != null) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                // With no handler a pull down never starts, while pushing back up is allowed
                // whenever the header shows.
                boolean canPull = ptrHandler != null && ptrHandler.checkCanDoRefresh(this, content, header);
                if ((dy > 0 && canPull) || (dy < 0 && offset > 0)) {
                    if (!dragging) {
                        dragging = true;
                        // the content loses the gesture while the header is pulled
                        MotionEvent cancel = MotionEvent.obtain(e);
                        // Sent only once, when the drag starts, and through super so that the
                        // children receive it.
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // The move is divided by RESISTANCE and truncated. A 34 px move shifts the
                    // offset by 20, and moves shorter than 1.7 px shift nothing.
                    setOffset(offset + (int) (dy / RESISTANCE));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset > 0) {
                    // Letting go at or past the header's height starts a refresh that settles at
                    // that height; below it, the header closes.
                    if (offset >= getHeaderHeight()) {
                        startRefresh(DURATION_CLOSE);
                    } else {
                        animateOffset(0, DURATION_CLOSE);
                    }
                    // A release after a real drag is kept from the children. A release with no
                    // drag, such as a tap during the close animation, still reaches them.
                    if (dragging) {
                        dragging = false;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
