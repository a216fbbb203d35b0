/*
 * Holds the ten views of one good-comment row as public fields, each filled from the @Bind id
 * above it.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class GoodCommentHolder extends BaseHolder {
    @Bind(R.id.uh_goComIv)
    public ImageView uhGoComIv;
    @Bind(R.id.vp_gdComIv)
    public ImageView vpGdComIv;
    @Bind(R.id.vp_gdComTv)
    public TextView vpGdComTv;
    @Bind(R.id.vp_gdComLl)
    public LinearLayout vpGdComLl;
    @Bind(R.id.price_tv)
    public TextView priceTv;
    @Bind(R.id.sc_gdComTv)
    public TextView scGdComTv;
    @Bind(R.id.sc_gdComRb)
    public ImageView scGdComRb;
    @Bind(R.id.sex_gdComIv)
    public TextView sexGdComIv;
    @Bind(R.id.serverName_gdComTv)
    public TextView serverNameGdComTv;
    @Bind(R.id.timeLiveBefore_gdComTv)
    public TextView timeLiveBeforeGdComTv;

    /**
     * ButterKnife.bind runs GoodCommentHolder$$ViewBinder on the item view, so every field is set
     * when the constructor returns. It throws IllegalStateException if the layout lacks an id or
     * holds a view of another type.
     */
    public GoodCommentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
