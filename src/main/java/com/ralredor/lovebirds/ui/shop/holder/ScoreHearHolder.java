/*
 * Score header holder that extends RecyclerView.ViewHolder directly, unlike the BaseHolder
 * subclasses in this package, and binds its three views when constructed.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class ScoreHearHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.userinfo_service_time_tv)
    public TextView userinfoServiceTimeTv;
    @Bind(R.id.userinfo_score_rb)
    public RatingBar userinfoScoreRb;
    @Bind(R.id.userinfo_score_num_tv)
    public TextView userinfoScoreNumTv;

    /**
     * The service time, rating bar and score number are all read from convertView, so it must be
     * the inflated header layout.
     */
    public ScoreHearHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
    }
}
