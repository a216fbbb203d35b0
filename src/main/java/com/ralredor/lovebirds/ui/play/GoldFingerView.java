/*
 * Draws a body image scaled to fit the view and, while a finger is down, draws a finger image at
 * the touch point. It turns the horizontal touch position into a level from 1 to 10 for points
 * inside the view. Each touch event updates the drawn position, and updateLevel then sends the
 * level to the PlayCallback and mirrors it on a sibling progress bar. setPlayTabBase must be
 * called, and the view must sit in a LinearLayout holding progressBarLeft, before the first touch,
 * since both are used without checks.
 */
package com.ralredor.lovebirds.ui.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.util.Logger;

public class GoldFingerView extends View {
    /**
     * -1 means the body image has not been scaled yet; once onDraw scales it, this holds the
     * body's left offset.
     */
    int fingerX = -1;
    /**
     * -1 means no finger is down, so onDraw draws no finger image.
     */
    int touchX = -1;
    int touchY;
    private Bitmap fingerBitmap;
    private Bitmap bodyBitmap;
    float scale;
    int bodyY;
    private int viewWidth;
    private ProgressBar progressBar;
    int maxLevel = 100;
    int defaultLevel = 50;
    /**
     * 上次强度
     */
    private int lastLevel = 0;

    private PlayCallback playTabBase;
    /**
     * Sent as onNote's second argument while touching; toggleMode flips it between 1 and 2.
     */
    private int mode = 1;

    public GoldFingerView(Context context) {
        super(context);
        initBitmaps();
    }

    public GoldFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmaps();
    }

    private void initBitmaps() {
        // A gender of 1 picks the woman body image and anything else picks the man image. An
        // OutOfMemoryError leaves the bitmap null, and onDraw then skips drawing it.
        if (NotifyHelper.getInstance().getUserInfo().gender == 1) {
            try {
                bodyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play_finger_woman);
            } catch (OutOfMemoryError oom) {
                bodyBitmap = null;
            }
        } else {
            try {
                bodyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play_finger_man);
            } catch (OutOfMemoryError oom) {
                bodyBitmap = null;
            }
        }
        try {
            fingerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play_finger);
        } catch (OutOfMemoryError oom) {
            fingerBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bodyBitmap != null) {
            // Scaling runs only on the first draw, because it sets fingerX to a non-negative
            // offset; in edit mode it runs on every draw. The smaller ratio wins so the body fits:
            // a 1080x1500 view with a 540x1000 bitmap gives ratios 2 and 1.5, so scale is 1.5, the
            // image becomes 810x1500, fingerX is 135 and bodyY is 0.
            if (fingerX == -1 || this.isInEditMode()) {
                int bw = bodyBitmap.getWidth(), bh = bodyBitmap.getHeight();
                float bs_x = getWidth() * 1.0f / bw;
                float bs_y = getHeight() * 1.0f / bh;
                if (bs_x < bs_y) {
                    scale = bs_x;
                } else {
                    scale = bs_y;
                }
                bodyBitmap = Logger.scaleBitmap(bodyBitmap, bw * scale, bh * scale);
                fingerX = (getWidth() - bodyBitmap.getWidth()) / 2;
                bodyY = (getHeight() - bodyBitmap.getHeight()) / 2;

                // The finger image gets the same scale so it keeps its size relative to the body.
                fingerBitmap = Logger.scaleBitmap(fingerBitmap, fingerBitmap.getWidth() * scale, fingerBitmap.getHeight() * scale);
            }
            canvas.drawBitmap(bodyBitmap, fingerX, bodyY, null);
        }
        if (fingerBitmap != null) {
            if (touchX != -1) {
                canvas.drawBitmap(fingerBitmap, touchX, touchY, null);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchX = -1;
                postInvalidate();
                break;
        }
        updateLevel(event);
        // Returning true keeps this view receiving the move and up events of the gesture.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        // The parent is cast to LinearLayout, so any other parent type throws here.
        LinearLayout linearLayout = (LinearLayout) this.getParent();
        progressBar = (ProgressBar) linearLayout.findViewById(R.id.progressBarLeft);
    }

    /**
     * The level rises from the edges to the centre. With viewWidth 1000 the half is 500: x 250
     * gives 0.5 and 5, returned as 6, while x 500 gives 1.0 and 10, returned unchanged, and x 0
     * returns 1.
     */
    private int computeLevel(int x, int y) {
        float xPercent;
        int level;

        if (x < viewWidth / 2) {
            xPercent = (float) x / (viewWidth / 2);
        } else {
            xPercent = (float) (viewWidth - x) / (viewWidth / 2);
        }
        level = (int) (xPercent * 10f);
        if (level < 10) {
            return level + 1;
        } else {
            return level;
        }
    }

    private void updateLevel(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        int level = computeLevel(x, y);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release or cancel, both modes get a zero note, the bar is cleared and lastLevel
            // resets.
            playTabBase.onNote(0, 2, 0, 0);
            playTabBase.onNote(0, 1, 0, 0);
            progressBar.setProgress(0);
            lastLevel = 0;
        } else {
            // A note is sent only when the level changes. Level 6 gives intensity 180*6/10 = 108
            // and progress 60.
            if (level != lastLevel) {
                playTabBase.onNote(level != 0 ? 1 : 0, mode, 1, (int) (180f * level / 10f));
                progressBar.setProgress(level * 100 / 10);
            }
            lastLevel = level;
        }
    }

    public void toggleMode() {
        if (mode == 1) {
            mode = 2;
        } else {
            mode = 1;
        }
    }

    public void setPlayTabBase(PlayCallback playTabBase) {
        this.playTabBase = playTabBase;
    }
}
