/*
 * Backs the sign-in calendar grid. setData swaps in the list of day beans and refreshes. getView
 * turns each bean into a fixed-height centered text cell whose colours show whether that day is
 * signed.
 */
package com.ralredor.lovebirds.ui.shop.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralredor.lovebirds.protocol.bean.ClandarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in calendar grid: one cell per day, with empty cells in front of the first day. Days signed
 * on are filled with the app colour.
 */
public class ClandarAdapter extends BaseAdapter {
    private List<ClandarBean> data = new ArrayList<>();

    public void setData(List<ClandarBean> data) {
        // The given list is kept, not copied, and must not be null, since getCount calls size on
        // it.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dayView = (TextView) convertView;
        if (dayView == null) {
            dayView = new TextView(parent.getContext());
            dayView.setGravity(Gravity.CENTER);
            // 36dp converted to pixels for this screen's density.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                    parent.getResources().getDisplayMetrics());
            dayView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        ClandarBean day = data.get(position);
        // placeholder cells have no date
        dayView.setText(day.isRealDate() ? day.getDate() : "");
        // Only isSign 1 counts as signed; any other value draws the plain cell.
        boolean signed = day.getIsSign() == 1;
        // Both colours are set on every bind, so a recycled cell never keeps the signed look of an
        // earlier day.
        dayView.setBackgroundColor(signed ? 0xFFF45092 : 0x00000000);
        dayView.setTextColor(signed ? 0xFFFFFFFF : 0xFF666666);
        return dayView;
    }
}
