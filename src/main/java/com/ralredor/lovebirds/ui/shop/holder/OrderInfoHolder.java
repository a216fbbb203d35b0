/*
 * Holds the single image view of one row, found by id in the constructor. A missing id leaves
 * orderInfoIv null instead of failing.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class OrderInfoHolder extends BaseHolder {
    public ImageView orderInfoIv;
    public OrderInfoHolder(View itemView) {
        super(itemView);
        orderInfoIv= (ImageView) itemView.findViewById(R.id.orderInfo_iv);
    }
}
