/*
 * Draws a CheckBox's compound drawable and its text as one block centered in the view, instead of
 * leaving the drawable pinned to an edge. On every draw, the first drawable found in left, top,
 * right, bottom order sets the gravity, which pushes the content flush to that side. The canvas is
 * then shifted by half of the space left over, so the block lands in the middle. The shift happens
 * before the superclass draws, so text and drawable move together.
 */
package com.ralredor.lovebirds.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 类名: DrawableCenterCheckBox <br/>
 * 功能说明: 图片与文字居中对齐的checkbox. <br/>
 */
public class DrawableCenterCheckBox extends CheckBox {

    /**
     * CheckBox only has a four-argument constructor from API 21, as the annotation marks; every
     * constructor here passes straight through to CheckBox.
     */
    @TargetApi(21)
    public DrawableCenterCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DrawableCenterCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterCheckBox(Context context) {
        super(context);
    }

    /**
     * The canvas must be translated before super.onDraw, so that the text and drawable CheckBox
     * paints land already shifted; swapping the two calls would draw them uncentered.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        centerDrawable(this, canvas);
        super.onDraw(canvas);
    }

    /**
     * 居中图片(drawable). <br/>
     */
    private void centerDrawable(TextView textView, Canvas canvas) {
        // getCompoundDrawables gives four slots in left, top, right, bottom order, with null for
        // an empty slot. Only the first non-null slot is handled, so a box with both a left and a
        // top drawable is centered as if it had only the left one.
        Drawable[] drawables = textView.getCompoundDrawables();
        if (null != drawables) {
            if (null != drawables[0])// 左边的drawable
            {
                // Gravity toward the drawable's side gives the content a known starting edge,
                // which the offset in offsetCanvas is measured from.
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                offsetCanvas(textView, canvas, drawables[0], Gravity.LEFT);
            } else if (null != drawables[1])// 上面的drawable
            {
                textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                offsetCanvas(textView, canvas, drawables[1], Gravity.TOP);
            } else if (null != drawables[2])// 右边的drawable
            {
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                offsetCanvas(textView, canvas, drawables[2], Gravity.RIGHT);
            } else if (null != drawables[3])// 下面的drawable
            {
                textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                offsetCanvas(textView, canvas, drawables[3], Gravity.BOTTOM);
            }
        }

    }

    /**
     * 视图画布偏移量. <br/>
     */
    private void offsetCanvas(TextView textView, Canvas canvas, Drawable drawable, int drawableLocation) {
        float textWidth = 0, textHeight = 0;
        // The block's size along the drawable's axis is text size plus intrinsic drawable size
        // plus drawable padding plus the view's padding on both sides; half of the view size left
        // over is the shift.
        int drawablePadding = textView.getCompoundDrawablePadding();
        int drawableWidth = 0, drawableHeight = 0;
        switch (drawableLocation) {
            case Gravity.LEFT:
                textWidth = textView.getPaint().measureText(textView.getText().toString());
                drawableWidth = drawable.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding + textView.getPaddingLeft()
                        + textView.getPaddingRight();
                // Example: view 300 wide, text 100, drawable 40, drawable padding 10 and no view
                // padding give a body of 150 and a shift of (300 - 150) / 2 = 75 to the right.
                canvas.translate((textView.getWidth() - bodyWidth) / 2, 0);
                break;
            case Gravity.TOP:
                Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
                // Ascent is negative, so descent minus ascent is the full line height: ascent -30
                // and descent 8 give 38.
                textHeight = (fontMetrics.descent - fontMetrics.ascent);
                drawableHeight = drawable.getIntrinsicHeight();
                float bodyHeight = textHeight + drawableHeight + drawablePadding + textView.getPaddingTop()
                        + textView.getPaddingBottom();
                canvas.translate(0, (textView.getHeight() - bodyHeight) / 2);
                break;
            case Gravity.RIGHT:
                textWidth = textView.getPaint().measureText(textView.getText().toString());
                drawableWidth = drawable.getIntrinsicWidth();
                bodyWidth = textWidth + drawableWidth + drawablePadding + textView.getPaddingLeft()
                        + textView.getPaddingRight();
                // With right gravity the block starts flush right, so the shift is negated to move
                // it left by half the slack.
                canvas.translate(-(textView.getWidth() - bodyWidth) / 2, 0);
                break;
            case Gravity.BOTTOM:
                fontMetrics = textView.getPaint().getFontMetrics();
                textHeight = (fontMetrics.descent - fontMetrics.ascent);
                drawableHeight = drawable.getIntrinsicHeight();
                bodyHeight = textHeight + drawableHeight + drawablePadding + textView.getPaddingTop()
                        + textView.getPaddingBottom();
                canvas.translate(0, -(textView.getHeight() - bodyHeight) / 2);
                break;
        }
    }
}
