/*
 * Holds two image views and five text views of one row, all bound by ButterKnife from the item
 * view in the constructor, so each is non-null once the holder exists.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class MayCampaignHolder extends BaseHolder {
    @Bind(R.id.campaingSortNum_iv)
    public ImageView campaingSortNumIv;
    @Bind(R.id.campaignBonus_tv)
    public TextView campaignBonusTv;
    @Bind(R.id.campaignUserHead_iv)
    public ImageView campaignUserHeadIv;
    @Bind(R.id.joinUserName_tv)
    public TextView joinUserNameTv;
    @Bind(R.id.joinUserId_tv)
    public TextView joinUserIdTv;
    @Bind(R.id.firstCallNum_tv)
    public TextView firstCallNumTv;
    @Bind(R.id.camPaignEarn_tv)
    public TextView campaingEarnTv;
    public MayCampaignHolder(View itemView) {
        super(itemView);
        // Throws if any of the seven ids is absent, or if its view has a different type from its
        // field.
        ButterKnife.bind(this, itemView);
    }
}
