/*
 * A ListView that reports when its window gains or loses focus to an optional listener, passing
 * its own view id so one listener can tell several lists apart.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class OnWindowFocusListView extends ListView {
    private OnFocusChangedListener focusChangedListener;

    public OnWindowFocusListView(Context context) {
        super(context);
    }

    public OnWindowFocusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnWindowFocusListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The listener runs before the ListView's own handling, and nothing is reported while no
        // listener is set.
        if(focusChangedListener != null){
            focusChangedListener.onFocusChanged(hasWindowFocus, this.getId());
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setFocusChangedListener(OnFocusChangedListener focusChangedListener) {
        this.focusChangedListener = focusChangedListener;
    }

    /**
     * Receives whether the window now has focus and the id of the reporting list.
     */
    public interface OnFocusChangedListener{
        void onFocusChanged(boolean hasFocus, int viewId);
    }
}
