/*
 * Keeps the eleven views of one user row, including a TagFlowLayout and two LinearLayouts, in
 * public fields bound by Butter Knife.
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
import com.ralredor.lovebirds.widget.flowlayout.TagFlowLayout;

public class UserHolder extends BaseHolder {
    @Bind(R.id.nearby_icon_iv)
    public  ImageView mNearbyIconIv;
    @Bind(R.id.nearby_name_tv)
    public TextView mNearbyNameTv;
    @Bind(R.id.nearby_age_tv)
    public TextView mNearbyAgeTv;
    @Bind(R.id.nearby_addr_tv)
    public TextView mNearbyAddrTv;
    @Bind(R.id.nearby_play_iv)
    public ImageView mNearbyPlayIv;
    @Bind(R.id.nearby_play_Ll)
    public LinearLayout mNearbyPlayLl;
    @Bind(R.id.nearby_hobby_tl)
    public TagFlowLayout mNearbyHobbyTl;
    @Bind(R.id.nearby_distance_tv)
    public TextView mNearbyDistanceTv;
    @Bind(R.id.nearby_duration_tv)
    public TextView mNearbyDurationTv;
    @Bind(R.id.nearby_line_ll)
    public LinearLayout mNearbyLineLl;
    @Bind(R.id.nearby_price_tv)
    public TextView mNearbyPriceTv;

    /**
     * ButterKnife.bind runs UserHolder$$ViewBinder on the passed view, so every field is set once
     * the constructor returns. A missing id or a view of another type throws
     * IllegalStateException, and the holder is never created.
     */
    public UserHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
