/*
 * Draws a TextView's compound drawable and text centered together rather than the drawable sitting
 * at an edge. Each onDraw picks the first drawable in left, top, right, bottom order and sets
 * gravity flush to that side. The canvas is then translated by half of the view size the content
 * does not use, and only after that does TextView draw.
 */
package com.ralredor.lovebirds.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

	/**
	 * TextView's four-argument constructor exists from API 21, as the annotation marks; all
	 * constructors pass through unchanged.
	 */
	@TargetApi(21)
	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	/**
	 * Translation comes first so everything super.onDraw paints, text and drawable alike, is drawn
	 * onto the shifted canvas.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		centerDrawable(this, canvas);
		super.onDraw(canvas);
	}

	/**
	 * 视图画布偏移量. <br/>
	 */
	private void offsetCanvas(TextView textView, Canvas canvas, Drawable drawable, int drawableLocation) {
		float textWidth = 0, textHeight = 0;
		// Drawable padding is the gap between drawable and text, and it counts as part of the
		// block being centered.
		int drawablePadding = textView.getCompoundDrawablePadding();
		int drawableWidth = 0, drawableHeight = 0;
		switch (drawableLocation) {
		case Gravity.LEFT:
			textWidth = textView.getPaint().measureText(textView.getText().toString());
			drawableWidth = drawable.getIntrinsicWidth();
			float bodyWidth = textWidth + drawableWidth + drawablePadding + textView.getPaddingLeft()
					+ textView.getPaddingRight();
			canvas.translate((textView.getWidth() - bodyWidth) / 2, 0);
			break;
		case Gravity.TOP:
			Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
			// Ascent is negative, so descent minus ascent gives the line height: ascent -30,
			// descent 8 gives 38.
			textHeight = (fontMetrics.descent - fontMetrics.ascent);
			drawableHeight = drawable.getIntrinsicHeight();
			float bodyHeight = textHeight + drawableHeight + drawablePadding + textView.getPaddingTop()
					+ textView.getPaddingBottom();
			// Example: view 200 high, text 38, drawable 64, drawable padding 8 and vertical
			// padding 10 + 10 give a body of 130 and a downward shift of 35.
			canvas.translate(0, (textView.getHeight() - bodyHeight) / 2);
			break;
		case Gravity.RIGHT:
			textWidth = textView.getPaint().measureText(textView.getText().toString());
			drawableWidth = drawable.getIntrinsicWidth();
			bodyWidth = textWidth + drawableWidth + drawablePadding + textView.getPaddingLeft()
					+ textView.getPaddingRight();
			// Right gravity puts the block flush right, so the shift is negated: a view 300 wide
			// with a body of 150 moves the canvas 75 to the left.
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

	/**
	 * 居中图片(drawable). <br/>
	 */
	private void centerDrawable(TextView textView, Canvas canvas) {
		// Slots come back in left, top, right, bottom order, with null for empty ones; only the
		// first filled slot drives the centering.
		Drawable[] drawables = textView.getCompoundDrawables();
		if (null != drawables) {
			if (null != drawables[0])// 左边的drawable
			{
				// Gravity toward the drawable's edge fixes where the content starts, which the
				// offset in offsetCanvas relies on.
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

}
