/*
 * Keeps the nine views of one nearby-list row in public fields, each filled from the @Bind id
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

public class NearByHolder extends BaseHolder {
    @Bind(R.id.userHead_iv)
    public ImageView userHeadIv;
    @Bind(R.id.videoPlay_iv)
    public ImageView videoPlayIv;
    @Bind(R.id.videoPlay_tv)
    public TextView videoPlayTv;
    @Bind(R.id.videoPlay_ll)
    public LinearLayout videoPlayLl;
    @Bind(R.id.distance_tv)
    public TextView distanceTv;

    @Bind(R.id.cityName_tv)
    public TextView cityNameTv;
    @Bind(R.id.sex_iv)
    public TextView sexIv;
    @Bind(R.id.serverName_tv)
    public TextView serverNameTv;
    @Bind(R.id.timeLiveBefore_tv)
    public TextView timeLiveBeforeTv;
    /**
     * Binding runs through NearByHolder$$ViewBinder and throws IllegalStateException if the item
     * view lacks any of the ids or holds a view of another type.
     */
    public NearByHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
