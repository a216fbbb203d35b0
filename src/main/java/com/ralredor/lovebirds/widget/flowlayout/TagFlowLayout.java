/*
 * setAdapter rebuilds the layout from scratch: it drops old views and selections, asks the adapter
 * for each tag view, gives each 4 dp margins and adds it. Tags get a toggle click handler only if
 * an OnSelectListener was set before setAdapter. Setting the listener later does not affect tags
 * already added. Selected positions are kept in selection order, and each tap hands the listener a
 * fresh copy.
 */
package com.ralredor.lovebirds.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout showing the views of a TagAdapter. With an OnSelectListener set, a tap selects or
 * deselects a tag and the listener gets the positions now selected.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private OnSelectListener onSelectListener;
    /**
     * Positions in the order they were selected; a position deselected and then selected again
     * moves to the end.
     */
    private final Set<Integer> selectedPositions = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Clearing both together keeps the set in step with the selected state of the new views.
        removeAllViews();
        selectedPositions.clear();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(tagView, lp);
            if (onSelectListener != null) {
                // Captured per tag, so each handler updates only its own position.
                final int position = i;
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selected state lets the tag's background show the choice
                        v.setSelected(!v.isSelected());
                        if (v.isSelected()) {
                            selectedPositions.add(position);
                        } else {
                            selectedPositions.remove(position);
                        }
                        // A copy, so the listener can keep or change it without touching this
                        // layout's set. E.g. tapping tag 2 and then tag 0 reports {2}, then {2,
                        // 0}.
                        onSelectListener.onSelected(new LinkedHashSet<>(selectedPositions));
                    }
                });
            }
        }
    }
}
