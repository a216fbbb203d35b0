/*
 * Holds the views of one RecyclerView row and passes taps on the play icon, the play layout and
 * the evaluate-number text to an OnItemChildClickListener. The constructor binds the fields
 * through ButterKnife and then attaches the handlers. Callbacks need setListener to have been
 * called first.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.flowlayout.TagFlowLayout;

public class UserRankHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

    private OnItemChildClickListener listener;

    /**
     * 控件
     */
    @Bind(R.id.user_rank_icon_iv)
    ImageView mUserRankIconImg;
    /**
     * The fields stay package-private rather than private because UserRankHolder$$ViewBinder, in
     * the same package, assigns them directly.
     */
    @Bind(R.id.user_rank_name_tv)
    TextView mUserRankName;
    @Bind(R.id.user_rank_gender_iv)
    ImageView mUserRankGenderIv;
    @Bind(R.id.user_rank_age_tv)
    TextView mUserRankAgeTv;
    @Bind(R.id.user_rank_gender_bg_ll)
    LinearLayout mUserRankGenderBg;
    @Bind(R.id.user_rank_price_tv)
    TextView mUserRankPrice;
    @Bind(R.id.user_rank_score_rb)
    RatingBar mUserRankScoreRb;
    @Bind(R.id.user_rank_score_tv)
    TextView mUserRankScoreTv;
    @Bind(R.id.user_rank_evaluate_num_tv)
    TextView mUserRankScoreNumTv;
    @Bind(R.id.user_rank_play_iv)
    ImageView mUserRankVoiceIv;
    @Bind(R.id.user_rank_hobby_tl)
    TagFlowLayout mUserRankHobbyTl;
    @Bind(R.id.user_rank_play_ll)
    LinearLayout mNearbyPlayLl;
    @Bind(R.id.user_rank_sale_time_tv)
    TextView mUserRankSaleTimeTv;
    @Bind(R.id.user_rank_duration_tv)
    TextView mUserRankDurationTv;


    UserRankHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);

        mNearbyPlayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the icon so that it reaches onClick with mUserRankVoiceIv as
                // the view.
                mUserRankVoiceIv.performClick();
            }
        });

        mUserRankVoiceIv.setOnClickListener(this);
        mUserRankScoreNumTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Reports the layout position minus one with no lower-bound check, unlike onLongClick.
            // Layout position 5 arrives as 4, and position 0 would arrive as -1.
            listener.onItemChildClick(v, getLayoutPosition()-1);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes the long press only when the listener is called. At layout position 0 it
        // returns false.
        if (listener != null && getLayoutPosition() > 0) {
            listener.onItemChildLongClick(v, getLayoutPosition()-1);
            return true;
        }
        return false;
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }
}
