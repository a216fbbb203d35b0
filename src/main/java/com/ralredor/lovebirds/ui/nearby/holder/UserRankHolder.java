/*
 * Row holder for a ranked-user list item: the constructor hands the row view to BaseHolder, then
 * ButterKnife fills the ten annotated fields from that same view through the generated binder. All
 * fields are therefore set once construction returns.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;
import com.ralredor.lovebirds.widget.flowlayout.TagFlowLayout;

/**
 * Fields are public so code that fills rows can read them directly; each annotation's id must
 * exist in the inflated row layout or binding fails.
 */
public class UserRankHolder extends BaseHolder {
    @Bind(R.id.user_rank_icon_iv)
    public ImageView mUserRankIconImg;
    @Bind(R.id.user_rank_name_tv)
    public TextView mUserRankName;
    @Bind(R.id.user_rank_age_tv)
    public TextView mUserRankAgeTv;
    @Bind(R.id.user_rank_price_tv)
    public TextView mUserRankPrice;
    @Bind(R.id.user_rank_play_iv)
    public ImageView mUserRankVoiceIv;
    @Bind(R.id.user_rank_hobby_tl)
    public TagFlowLayout mUserRankHobbyTl;
    @Bind(R.id.user_rank_play_ll)
    public LinearLayout mNearbyPlayLl;
    @Bind(R.id.user_rank_duration_tv)
    public TextView mUserRankDurationTv;
    @Bind(R.id.user_rank_online_tv)
    public TextView mUserRankOnlineTv;
    @Bind(R.id.user_rank_score_rb)
    public RatingBar mUserRankScoreRb;

    public UserRankHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
