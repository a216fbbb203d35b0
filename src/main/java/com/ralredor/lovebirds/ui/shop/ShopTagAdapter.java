/*
 * Tag adapter for the flow layout that turns each item into a TextView inflated from textview_tag;
 * every item must be a String, or the cast in getView throws.
 */
package com.ralredor.lovebirds.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.widget.flowlayout.FlowLayout;
import com.ralredor.lovebirds.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 * Description：显示Tag条目内容的Adapter
 */
public class ShopTagAdapter<T> extends TagAdapter {

    public ShopTagAdapter(List datas) {
        super(datas);
    }


    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflated with the application context and no parent, so the layout's own layout_
        // parameters are not applied here.
        TextView tv = (TextView) LayoutInflater.from(LBAppliction.appContext).inflate(R.layout.textview_tag, null);
        tv.setText((String) o);
        return tv;
    }
}
