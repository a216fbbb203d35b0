/*
 * On every size or text change, measures the text with a copy of the view's paint. It steps the
 * size down 1px at a time from the starting size until the line fits the padded width or the floor
 * of one third is reached, then applies the result in pixels.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size, down to a third of the size it was given, until the text
 * fits its width on one line.
 */
public class AutofitTextView extends TextView {
    private float maxTextSize;
    private Paint measurePaint = new Paint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The size from XML or style, in pixels, becomes the ceiling; later setTextSize calls,
        // including refitText's own, do not change it.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    private void refitText() {
        // onTextChanged runs from the super constructor, before maxTextSize is set.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // A zero width before layout also skips fitting; onSizeChanged runs the fit again once a
        // width is known.
        if (maxTextSize == 0 || available <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        // Measuring on a copy keeps the trial sizes off the view's own paint, so no layout happens
        // for each step.
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        // Example: a 36px start gives a 12px floor; text that fits at 30px stops the loop at 30,
        // and text that never fits stops at the first step at or below 12.
        while (size > maxTextSize / 3 && measurePaint.measureText(text) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        // Only a changed size is applied, since setTextSize requests a new layout.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
