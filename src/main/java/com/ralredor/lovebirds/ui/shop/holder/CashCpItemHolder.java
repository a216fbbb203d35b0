/*
 * Holds five text views, one image view and one LinearLayout of a single cash item row.
 * ButterKnife.bind fills them once BaseHolder has received the row view.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class CashCpItemHolder extends BaseHolder {
    @Bind(R.id.cashCpNumTv)
    public TextView cashCpNumTv;
    @Bind(R.id.cashTypeTv)
    public TextView cashTypeTv;
    @Bind(R.id.cashCp_ll)
    public LinearLayout cashCpLl;
    @Bind(R.id.cashLogoIv)
    public ImageView cashLogoIv;
    @Bind(R.id.cashCpExplainTv)
    public TextView cashCpExplainTv;
    @Bind(R.id.termDateTv)
    public TextView termDateTv;
    @Bind(R.id.cashCpStateTv)
    public TextView cashCpStateTv;

    public CashCpItemHolder(View itemView) {
        super(itemView);
        // This runs after super. If any of the seven IDs is missing from the row layout, this call
        // throws.
        ButterKnife.bind(this, itemView);
    }
}
