/*
 * Draws a pill-shaped background, then a darker copy of the same shape clipped to the left part
 * that matches the progress, then the text on top. setState decides whether progress counts, and
 * setProgressText updates the text and the percentage together; each of them redraws.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Rounded button whose fill shows a progress behind its text. State 0 is the plain button, state
 * 1 the running progress.
 */
public class AnimDownloadProgressButton extends TextView {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int state = 0;
    /**
     * Percentage from 0 to 100; it starts at 100, so state 1 before any setProgressText shows a
     * full bar.
     */
    private float progress = 100;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        backPaint.setColor(0xFFF9B8D3);
        progressPaint.setColor(0xFFF45092);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setProgressText(String text, float progress) {
        this.progress = progress;
        setText(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius gives semicircular ends.
        float radius = getHeight() / 2f;
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, backPaint);
        // Outside state 1 the whole bar is filled. Example: progress 40 in state 1 gives 0.4, so
        // the clip covers the left 40% of the width.
        float fraction = state == 1 ? progress / 100f : 1f;
        canvas.save();
        canvas.clipRect(0, 0, getWidth() * fraction, getHeight());
        canvas.drawRoundRect(bounds, radius, radius, progressPaint);
        canvas.restore();
        // The text is drawn last so it sits above both fills.
        super.onDraw(canvas);
    }
}
