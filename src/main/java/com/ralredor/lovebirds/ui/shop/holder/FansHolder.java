/*
 * Holds the head image and three text views of one row, each bound by ButterKnife from the item
 * view when the holder is built.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class FansHolder extends BaseHolder {
    @Bind(R.id.fanHead_iv)
    public ImageView fanHeadIv;
    @Bind(R.id.fansNickName_tv)
    public TextView fansNickNameTv;
    @Bind(R.id.fansId_tv)
    public TextView fansIdTv;
    @Bind(R.id.lengthOfCall_tv)
    public TextView lengthOfCallTv;

    public FansHolder(View itemView) {
        super(itemView);
        // Throws if any of the four ids is missing from itemView.
        ButterKnife.bind(this, itemView);
    }
}
