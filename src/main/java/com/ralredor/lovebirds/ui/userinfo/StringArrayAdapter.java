/*
 * Adapts a plain String array for a list view, one row per element, using the position as the item
 * id. Each getView builds a new horizontal LinearLayout holding one TextView and ignores
 * convertView, so rows are never recycled.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StringArrayAdapter extends BaseAdapter {
    private Context context;
    private String[] items;

    public StringArrayAdapter(Context context, String[] items) {
        this.context = context;
        // The array is stored without being copied here, so changing its elements shows after
        // notifyDataSetChanged; a null array makes getCount throw.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = items[position];

        return new StringItemView(context, item);
    }

    class StringItemView extends LinearLayout {

        public StringItemView(Context context, String text) {
            super(context);

            setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins and setPadding take raw pixels, while setTextSize(18) is in scaled
            // pixels.
            params.setMargins(10, 10, 10, 10);
            setPadding(20, 20, 20, 20);

            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(18);
            addView(textView, params);
        }
    }
}
