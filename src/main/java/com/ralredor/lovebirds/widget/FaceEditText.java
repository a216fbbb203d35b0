/*
 * Routes every setText(CharSequence, BufferType) call, which the other setText overloads reach,
 * through FaceTextView.toFaces; typed text does not go through setText, so only text set in code
 * is converted.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that shows "[face:xxxx]" tokens in the text it is given as face images.
 */
public class FaceEditText extends EditText {

    public FaceEditText(Context context) {
        super(context);
    }

    public FaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(FaceTextView.toFaces(this, text), type);
    }
}
