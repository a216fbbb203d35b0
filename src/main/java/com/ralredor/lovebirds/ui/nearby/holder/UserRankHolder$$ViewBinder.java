/*
 * Wires the ten views of a ranked-user row into the public fields of a UserRankHolder and releases
 * them again. bind looks up each id in source with findRequiredView, which fails with an error
 * naming the quoted field if the layout lacks that id. castView then converts the view to the
 * field's declared type. unbind sets the same ten fields to null, so the fields are only usable
 * between the two calls.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class UserRankHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.holder.UserRankHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each value is consumed by the castView on
    // the next line before the variable is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.user_rank_icon_iv, "field 'mUserRankIconImg'");
    target.mUserRankIconImg = finder.castView(view, R.id.user_rank_icon_iv, "field 'mUserRankIconImg'");
    view = finder.findRequiredView(source, R.id.user_rank_name_tv, "field 'mUserRankName'");
    target.mUserRankName = finder.castView(view, R.id.user_rank_name_tv, "field 'mUserRankName'");
    view = finder.findRequiredView(source, R.id.user_rank_age_tv, "field 'mUserRankAgeTv'");
    target.mUserRankAgeTv = finder.castView(view, R.id.user_rank_age_tv, "field 'mUserRankAgeTv'");
    view = finder.findRequiredView(source, R.id.user_rank_price_tv, "field 'mUserRankPrice'");
    target.mUserRankPrice = finder.castView(view, R.id.user_rank_price_tv, "field 'mUserRankPrice'");
    view = finder.findRequiredView(source, R.id.user_rank_play_iv, "field 'mUserRankVoiceIv'");
    target.mUserRankVoiceIv = finder.castView(view, R.id.user_rank_play_iv, "field 'mUserRankVoiceIv'");
    view = finder.findRequiredView(source, R.id.user_rank_hobby_tl, "field 'mUserRankHobbyTl'");
    target.mUserRankHobbyTl = finder.castView(view, R.id.user_rank_hobby_tl, "field 'mUserRankHobbyTl'");
    view = finder.findRequiredView(source, R.id.user_rank_play_ll, "field 'mNearbyPlayLl'");
    target.mNearbyPlayLl = finder.castView(view, R.id.user_rank_play_ll, "field 'mNearbyPlayLl'");
    view = finder.findRequiredView(source, R.id.user_rank_duration_tv, "field 'mUserRankDurationTv'");
    target.mUserRankDurationTv = finder.castView(view, R.id.user_rank_duration_tv, "field 'mUserRankDurationTv'");
    view = finder.findRequiredView(source, R.id.user_rank_online_tv, "field 'mUserRankOnlineTv'");
    target.mUserRankOnlineTv = finder.castView(view, R.id.user_rank_online_tv, "field 'mUserRankOnlineTv'");
    view = finder.findRequiredView(source, R.id.user_rank_score_rb, "field 'mUserRankScoreRb'");
    target.mUserRankScoreRb = finder.castView(view, R.id.user_rank_score_rb, "field 'mUserRankScoreRb'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so a field added to bind also needs
   * clearing here or the holder keeps a stale view.
   */
  @Override
  public void unbind(T target) {
    target.mUserRankIconImg = null;
    target.mUserRankName = null;
    target.mUserRankAgeTv = null;
    target.mUserRankPrice = null;
    target.mUserRankVoiceIv = null;
    target.mUserRankHobbyTl = null;
    target.mNearbyPlayLl = null;
    target.mUserRankDurationTv = null;
    target.mUserRankOnlineTv = null;
    target.mUserRankScoreRb = null;
  }
}
