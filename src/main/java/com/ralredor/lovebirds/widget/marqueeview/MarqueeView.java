/*
 * A ViewFlipper whose children are TextViews built by startWithList, one per line. The flipper's
 * auto-flip moves to the next line every INTERVAL ms using the animations set in the constructor.
 * Backgrounds are attached only while the views are built, so setDrawableList must come before
 * startWithList. The click listener field is read at tap time, so it can be set or replaced at any
 * point.
 */
package com.ralredor.lovebirds.widget.marqueeview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows a list of lines, written in HTML markup such as font colours, one at a time, scrolling up
 * to the next every 3 s. A line can carry a background image from the drawable list at the same
 * index. A tap reports the index of the line shown.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private List<Integer> drawables;
    private OnMarqueeItemClickListener onItemClickListener;

    public interface OnMarqueeItemClickListener {
        void onMarqueeItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming line slides from one full own height below up into place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        setInAnimation(in);
        // The outgoing line moves up by its full height, so both lines move together over
        // ANIM_DURATION.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setOutAnimation(out);
    }

    public void setDrawableList(List<Integer> drawables) {
        this.drawables = drawables;
    }

    public void setOnItemClickListener(OnMarqueeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the lines and starts scrolling when there is more than one.
     */
    public void startWithList(List<String> texts) {
        // Stopping and clearing first lets this be called again with a new list without old lines
        // or a running flip left behind.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            // Html.fromHtml turns each line's markup into styled text, and single-line mode keeps
            // each line to one row.
            textView.setText(Html.fromHtml(texts.get(i)));
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Drawables are matched by index; with a shorter or null list, the remaining lines get
            // no background.
            if (drawables != null && i < drawables.size()) {
                textView.setBackgroundResource(drawables.get(i));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is the line's index in the list given to startWithList.
                        onItemClickListener.onMarqueeItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line stays still, and an empty list leaves the flipper empty.
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
