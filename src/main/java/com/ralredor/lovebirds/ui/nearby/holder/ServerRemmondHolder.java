/*
 * Keeps the five views of one ServerRemmond row in public fields bound by Butter Knife.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class ServerRemmondHolder extends BaseHolder{
    @Bind(R.id.uh_server_iv)
    public  ImageView uhServerIv;
    @Bind(R.id.sex_server_iv)
    public TextView sexServerIv;
    @Bind(R.id.serverName_tv)
    public TextView serverNameTv;
    @Bind(R.id.conmond_tv)
    public TextView conmondTv;
    @Bind(R.id.beforeTimeLive_tv)
    public TextView beforeTimeLiveTv;

    /**
     * ButterKnife.bind fills every field before the constructor returns. It throws
     * IllegalStateException if an id is missing or a view has another type.
     */
    public ServerRemmondHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
