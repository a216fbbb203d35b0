/*
 * Supplies the item count, the items and one view per item to TagFlowLayout.setAdapter, which
 * calls getView once per position in order. A null list counts as empty, but getItem reads the
 * list directly. Subclasses can override getView for custom tag views.
 */
package com.ralredor.lovebirds.widget.flowlayout;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Gives TagFlowLayout one view per item. The plain adapter shows each item's text.
 */
public class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * The text comes from String.valueOf, so a null item shows as "null". Padding is 6 dp on the
     * sides and 3 dp top and bottom, with 12 sp text.
     */
    public View getView(FlowLayout parent, int position, T t) {
        TextView tv = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                parent.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding / 2, padding, padding / 2);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setText(String.valueOf(t));
        return tv;
    }
}
