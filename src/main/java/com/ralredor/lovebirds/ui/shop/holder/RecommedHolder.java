/*
 * Holds the six views of a row, found once when the holder is built so an adapter can fill them
 * through the public fields without repeated lookups; each @Bind id ties a field to an id in the
 * inflated layout.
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

public class RecommedHolder extends BaseHolder {
    @Bind(R.id.uh_server_iv)
    public ImageView uhServerIv;
    @Bind(R.id.sex_server_iv)
    public TextView sexServerIv;
    @Bind(R.id.serverName_tv)
    public TextView serverNameTv;
    @Bind(R.id.ageTack_ll)
    public LinearLayout ageTackLl;
    @Bind(R.id.conmond_tv)
    public TextView conmondTv;
    @Bind(R.id.beforeTimeLive_tv)
    public TextView beforeTimeLiveTv;

    /**
     * convertView must be the inflated row containing every bound id; the fields are set before
     * any caller receives the holder.
     */
    public RecommedHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
    }
}
