/*
 * Each measure pass first measures the text without a line cap to count its lines. Only with more
 * than six lines does it show the toggle, cap the text when folded, and measure again. The folded
 * flag comes from setText (always folded) or from a caller's SparseBooleanArray keyed by position;
 * a toggle click flips it, writes it back to that array and requests a new layout.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;

/**
 * Text that shows at most MAX_COLLAPSED_LINES lines, with a toggle under it to show all of it and
 * to fold it again. The toggle appears only when the text is longer. A click on the text reaches
 * the click listener with the inner text view (id expandable_text); a long click reaches the long
 * click listener with this view.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 6;

    private TextView textView;
    private TextView toggleView;
    private boolean collapsed = true;
    /**
     * Owned by the caller and shareable by all rows of a list; null after setText, so a toggle
     * then keeps its state only in this view.
     */
    private SparseBooleanArray collapsedStates;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Gets this layout's attributes, so text size, colour and the like from XML apply to the
        // text; the padding and background it also receives are removed below so they are not
        // applied twice.
        textView = new TextView(context, attrs);
        textView.setId(R.id.expandable_text);
        textView.setPadding(0, 0, 0, 0);
        textView.setBackground(null);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(0xff3f7fbf);
        toggleView.setOnClickListener(this);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        textView.setOnClickListener(l);
    }

    @Override
    public void setOnLongClickListener(final OnLongClickListener l) {
        super.setOnLongClickListener(l);
        textView.setOnLongClickListener(l == null ? null : new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return l.onLongClick(ExpandableTextView.this);
            }
        });
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(String text) {
        // Dropping the array keeps a later toggle from writing into a list's states.
        collapsedStates = null;
        collapsed = true;
        applyText(text);
    }

    /**
     * Shows text with the folded state kept in states under position (folded when absent), so a
     * reused list row shows the state of the row it is bound to.
     */
    public void setExpandableText(String text, SparseBooleanArray states, int position) {
        collapsedStates = states;
        this.position = position;
        // A position that is not in the array counts as folded.
        collapsed = states.get(position, true);
        applyText(text);
    }

    private void applyText(String text) {
        // Removing the cap lets the next measure count every line; onMeasure sets the toggle's
        // visibility again.
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(text);
        toggleView.setVisibility(GONE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured once in full to learn whether the text is longer than the folded size.
        textView.setMaxLines(Integer.MAX_VALUE);
        toggleView.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Short text ends after the single pass, with the toggle hidden.
        if (textView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        toggleView.setVisibility(VISIBLE);
        // The first label is shown while the text is folded, the second while it is unfolded.
        toggleView.setText(collapsed ? "全文" : "收起");
        if (collapsed) {
            textView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        // A second pass is needed because the toggle's visibility and the line cap changed after
        // the first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (collapsedStates != null) {
            // Example: unfolding row 3 stores false at 3, so any view bound to position 3 later
            // shows it open.
            collapsedStates.put(position, collapsed);
        }
        requestLayout();
    }
}
