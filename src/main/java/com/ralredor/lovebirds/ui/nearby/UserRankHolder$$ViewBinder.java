/*
 * Connects the fourteen widget fields of a UserRankHolder to views in the row layout, and clears
 * them again. bind runs from ButterKnife.bind(this, itemView) in the holder's constructor. It
 * finds each id in the item view and casts the view to the field's type. unbind nulls exactly the
 * fields that bind sets.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.flowlayout.TagFlowLayout;

public class UserRankHolder$$ViewBinder<T extends UserRankHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id makes findRequiredView throw, and a view of the wrong class makes castView throw.
   * The field string only labels the error. Fields after the failing one stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_rank_icon_iv, "field 'mUserRankIconImg'");
    target.mUserRankIconImg = finder.castView(view, R.id.user_rank_icon_iv, "field 'mUserRankIconImg'");
    view = finder.findRequiredView(source, R.id.user_rank_name_tv, "field 'mUserRankName'");
    target.mUserRankName = finder.castView(view, R.id.user_rank_name_tv, "field 'mUserRankName'");
    view = finder.findRequiredView(source, R.id.user_rank_gender_iv, "field 'mUserRankGenderIv'");
    target.mUserRankGenderIv = finder.castView(view, R.id.user_rank_gender_iv, "field 'mUserRankGenderIv'");
    view = finder.findRequiredView(source, R.id.user_rank_age_tv, "field 'mUserRankAgeTv'");
    target.mUserRankAgeTv = finder.castView(view, R.id.user_rank_age_tv, "field 'mUserRankAgeTv'");
    view = finder.findRequiredView(source, R.id.user_rank_gender_bg_ll, "field 'mUserRankGenderBg'");
    target.mUserRankGenderBg = finder.castView(view, R.id.user_rank_gender_bg_ll, "field 'mUserRankGenderBg'");
    view = finder.findRequiredView(source, R.id.user_rank_price_tv, "field 'mUserRankPrice'");
    target.mUserRankPrice = finder.castView(view, R.id.user_rank_price_tv, "field 'mUserRankPrice'");
    // The view under user_rank_score_rb must be a RatingBar or a subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.user_rank_score_rb, "field 'mUserRankScoreRb'");
    target.mUserRankScoreRb = finder.castView(view, R.id.user_rank_score_rb, "field 'mUserRankScoreRb'");
    view = finder.findRequiredView(source, R.id.user_rank_score_tv, "field 'mUserRankScoreTv'");
    target.mUserRankScoreTv = finder.castView(view, R.id.user_rank_score_tv, "field 'mUserRankScoreTv'");
    // The field name and the id differ here: mUserRankScoreNumTv takes the view with id
    // user_rank_evaluate_num_tv.
    view = finder.findRequiredView(source, R.id.user_rank_evaluate_num_tv, "field 'mUserRankScoreNumTv'");
    target.mUserRankScoreNumTv = finder.castView(view, R.id.user_rank_evaluate_num_tv, "field 'mUserRankScoreNumTv'");
    // mUserRankVoiceIv is bound to the id user_rank_play_iv. The holder uses this view as the
    // click target for the play layout.
    view = finder.findRequiredView(source, R.id.user_rank_play_iv, "field 'mUserRankVoiceIv'");
    target.mUserRankVoiceIv = finder.castView(view, R.id.user_rank_play_iv, "field 'mUserRankVoiceIv'");
    view = finder.findRequiredView(source, R.id.user_rank_hobby_tl, "field 'mUserRankHobbyTl'");
    target.mUserRankHobbyTl = finder.castView(view, R.id.user_rank_hobby_tl, "field 'mUserRankHobbyTl'");
    // The field is named mNearbyPlayLl, as in UserHolder, but here it binds the id
    // user_rank_play_ll.
    view = finder.findRequiredView(source, R.id.user_rank_play_ll, "field 'mNearbyPlayLl'");
    target.mNearbyPlayLl = finder.castView(view, R.id.user_rank_play_ll, "field 'mNearbyPlayLl'");
    view = finder.findRequiredView(source, R.id.user_rank_sale_time_tv, "field 'mUserRankSaleTimeTv'");
    target.mUserRankSaleTimeTv = finder.castView(view, R.id.user_rank_sale_time_tv, "field 'mUserRankSaleTimeTv'");
    view = finder.findRequiredView(source, R.id.user_rank_duration_tv, "field 'mUserRankDurationTv'");
    target.mUserRankDurationTv = finder.castView(view, R.id.user_rank_duration_tv, "field 'mUserRankDurationTv'");
  }

  /**
   * Nulls the same fourteen fields that bind assigns, which drops the holder's references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.mUserRankIconImg = null;
    target.mUserRankName = null;
    target.mUserRankGenderIv = null;
    target.mUserRankAgeTv = null;
    target.mUserRankGenderBg = null;
    target.mUserRankPrice = null;
    target.mUserRankScoreRb = null;
    target.mUserRankScoreTv = null;
    target.mUserRankScoreNumTv = null;
    target.mUserRankVoiceIv = null;
    target.mUserRankHobbyTl = null;
    target.mNearbyPlayLl = null;
    target.mUserRankSaleTimeTv = null;
    target.mUserRankDurationTv = null;
  }
}
