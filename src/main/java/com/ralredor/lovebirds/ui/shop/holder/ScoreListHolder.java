/*
 * Holds the nine views of one score list row so an adapter can show an icon, nickname, gender,
 * age, time, rating and content without searching the row again.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.BaseHolder;

public class ScoreListHolder extends BaseHolder {
    @Bind(R.id.score_list_icon_iv)
    public ImageView mScoreListIconIv;
    @Bind(R.id.score_list_nickname_tv)
    public TextView mScoreListNicknameTv;
    @Bind(R.id.score_list_gender_iv)
    public ImageView mScoreListGenderIv;
    @Bind(R.id.score_list_age_tv)
    public TextView mScoreListAgeTv;
    /**
     * The gender background container is bound separately from the gender icon, so the icon and
     * its surrounding layout can each be changed per row.
     */
    @Bind(R.id.score_list_gender_bg_ll)
    public LinearLayout mScoreListGenderBgLl;
    @Bind(R.id.score_list_time_tv)
    public TextView mScoreListTimeTv;
    @Bind(R.id.score_list_score_rb)
    public RatingBar mScoreListScoreRb;
    @Bind(R.id.linearLayout)
    public LinearLayout mLinearLayout;
    @Bind(R.id.score_list_content)
    public TextView mScoreListContent;

    /**
     * super receives convertView first, then ButterKnife fills the nine fields from that same
     * view; a layout missing any bound id makes construction throw.
     */
    public ScoreListHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
    }
}
