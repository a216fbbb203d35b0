/*
 * Holds the four text views of one row, bound by ButterKnife from the item view in the
 * constructor, so all of them are set once the holder exists.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class ProfitDetHolder extends BaseHolder {
    @Bind(R.id.itemOrderNum_tv)
    public TextView itemOrderNumTv;
    @Bind(R.id.itemBuyUserId_tv)
    public TextView itemBuyUserIdTv;
    @Bind(R.id.itemOrderPrice_tv)
    public TextView itemOrderPriceTv;
    @Bind(R.id.itemProfitCount_tv)
    public TextView itemProfitCountTv;

    public ProfitDetHolder(View itemView) {
        super(itemView);
        // Fails if any of the four ids is missing from itemView.
        ButterKnife.bind(this, itemView);
    }
}
