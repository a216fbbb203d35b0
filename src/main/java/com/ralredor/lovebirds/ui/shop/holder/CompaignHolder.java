/*
 * Holds the logo image and two text views of one list row, all bound by ButterKnife from the item
 * view passed to the constructor.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class CompaignHolder extends BaseHolder {
    @Bind(R.id.cpLogoIv)
    public ImageView cpLogoIv;
    @Bind(R.id.cpInfoTv)
    public TextView cpInfoTv;
    @Bind(R.id.joinCpTv)
    public TextView joinCpTv;
    public CompaignHolder(View itemView) {
        super(itemView);
        // Fills the @Bind fields through CompaignHolder$$ViewBinder, so a missing id throws here,
        // during construction.
        ButterKnife.bind(this, itemView);
    }
}
