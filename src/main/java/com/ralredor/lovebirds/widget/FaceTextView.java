/*
 * Overrides the setText variant that TextView's other setText overloads call, so all text set on
 * the view passes through toFaces. toFaces is shared with FaceEditText and hands text containing a
 * token, together with the view, to FaceManager.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralredor.lovebirds.ui.chat.FaceManager;

/**
 * TextView that shows "[face:xxxx]" tokens as face images.
 */
public class FaceTextView extends TextView {

    public FaceTextView(Context context) {
        super(context);
    }

    public FaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(toFaces(this, text), type);
    }

    /**
     * Text without a face token is returned as it is, so plain text never goes through
     * FaceManager.
     */
    static CharSequence toFaces(View view, CharSequence text) {
        // Only the "[face:" prefix is checked, so text with an incomplete token still goes to
        // FaceManager; null is passed through for TextView to handle.
        if (text == null || !text.toString().contains("[face:")) {
            return text;
        }
        return FaceManager.getInstance().toFaceSpannable(view, text.toString());
    }
}
