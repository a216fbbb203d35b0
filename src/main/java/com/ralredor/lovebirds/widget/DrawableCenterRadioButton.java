/*
 * Draws a RadioButton's compound drawable and text centered together as one block. onDraw calls
 * centerDrawable, which takes the first drawable in left, top, right, bottom order and sets
 * gravity toward that side. offsetCanvas then shifts the canvas by half the unused space before
 * RadioButton paints itself.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 图片与文本居中对齐的RadioButton
 */
public class DrawableCenterRadioButton extends RadioButton {

	public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterRadioButton(Context context) {
		super(context);
	}

	/**
	 * The shift has to be applied before super.onDraw so that RadioButton's own drawing of text
	 * and button lands offset.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		centerDrawable(this, canvas);
		super.onDraw(canvas);
	}

	/**
	 * Only the four gravity values that centerDrawable passes are handled; any other value leaves
	 * the canvas where it is.
	 */
	private void offsetCanvas(TextView textView, Canvas canvas, Drawable drawable, int drawableLocation) {
		float textWidth = 0, textHeight = 0;
		int drawablePadding = textView.getCompoundDrawablePadding();
		int drawableWidth = 0, drawableHeight = 0;
		switch (drawableLocation) {
		case Gravity.LEFT:
			textWidth = textView.getPaint().measureText(textView.getText().toString());
			drawableWidth = drawable.getIntrinsicWidth();
			// Body width is measured text width, intrinsic drawable width, drawable padding and
			// both horizontal paddings, all added together.
			float bodyWidth = textWidth + drawableWidth + drawablePadding + textView.getPaddingLeft()
					+ textView.getPaddingRight();
			// Example: view 200 wide, text 80, drawable 24, drawable padding 8 and paddings 4 + 4
			// give a body of 120, so the canvas moves (200 - 120) / 2 = 40 to the right.
			canvas.translate((textView.getWidth() - bodyWidth) / 2, 0);
			break;
		case Gravity.TOP:
			Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
			textHeight = (fontMetrics.descent - fontMetrics.ascent);
			drawableHeight = drawable.getIntrinsicHeight();
			float bodyHeight = textHeight + drawableHeight + drawablePadding + textView.getPaddingTop()
					+ textView.getPaddingBottom();
			// Example: view 120 high, text height 38, drawable 48, drawable padding 6 and no
			// vertical padding give a body of 92 and a shift of 14 down.
			canvas.translate(0, (textView.getHeight() - bodyHeight) / 2);
			break;
		case Gravity.RIGHT:
			textWidth = textView.getPaint().measureText(textView.getText().toString());
			drawableWidth = drawable.getIntrinsicWidth();
			bodyWidth = textWidth + drawableWidth + drawablePadding + textView.getPaddingLeft()
					+ textView.getPaddingRight();
			canvas.translate(-(textView.getWidth() - bodyWidth) / 2, 0);
			break;
		case Gravity.BOTTOM:
			fontMetrics = textView.getPaint().getFontMetrics();
			textHeight = (fontMetrics.descent - fontMetrics.ascent);
			drawableHeight = drawable.getIntrinsicHeight();
			bodyHeight = textHeight + drawableHeight + drawablePadding + textView.getPaddingTop()
					+ textView.getPaddingBottom();
			// Bottom gravity starts the block at the lower edge, so the negated shift moves it up
			// by half the slack.
			canvas.translate(0, -(textView.getHeight() - bodyHeight) / 2);
			break;
		}
	}

	private void centerDrawable(TextView textView, Canvas canvas) {
		// Slots come in left, top, right, bottom order; the first non-null one wins and the rest
		// are ignored.
		Drawable[] drawables = textView.getCompoundDrawables();
		if (null != drawables) {
			if (null != drawables[0])// 左边的drawable
			{
				// Gravity toward the drawable's side gives offsetCanvas a fixed starting edge to
				// measure from.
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
