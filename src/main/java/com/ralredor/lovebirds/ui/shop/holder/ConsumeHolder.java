/*
 * Holds four text views, a linear layout and an image of one row. Each is found by id once in the
 * constructor, so later code reads the fields instead of searching the view tree again.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class ConsumeHolder extends BaseHolder {
    public TextView consumeTitle;
    public TextView consume_right_time;
    public TextView consume_money;
    public TextView consume_towho;
    public LinearLayout consumeLayout;
    public ImageView consume_lef_img;
    public ConsumeHolder(View itemView) {
        super(itemView);
        // Unlike the ButterKnife holders, a missing id leaves the field null instead of failing,
        // while a view of another type throws ClassCastException at the cast.
        consumeTitle= (TextView) itemView.findViewById(R.id.consume_title);
        consume_right_time= (TextView) itemView.findViewById(R.id.consume_right_time);
        consume_money= (TextView) itemView.findViewById(R.id.consume_money);
        consume_towho= (TextView) itemView.findViewById(R.id.consume_towho);
        consumeLayout= (LinearLayout) itemView.findViewById(R.id.consume_adapter_layout);
        consume_lef_img= (ImageView) itemView.findViewById(R.id.consume_lef_img);
    }
}
