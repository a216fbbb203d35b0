/*
 * Connects the five view fields of a LiveRoomRankAdapter.RankHolder to the views of a rank row,
 * and releases them. bind finds each required id in source and casts the view to the field's type,
 * naming the field in the error if the view is missing or mistyped. unbind sets all five fields
 * back to null.
 */
package com.ralredor.lovebirds.ui.liveroom;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class LiveRoomRankAdapter$RankHolder$$ViewBinder<T extends LiveRoomRankAdapter.RankHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liveroom_rank_ranking, "field 'mLiveroomRankRanking'");
    target.mLiveroomRankRanking = finder.castView(view, R.id.liveroom_rank_ranking, "field 'mLiveroomRankRanking'");
    view = finder.findRequiredView(source, R.id.liveroom_rank_ico, "field 'mLiveroomRankIco'");
    target.mLiveroomRankIco = finder.castView(view, R.id.liveroom_rank_ico, "field 'mLiveroomRankIco'");
    view = finder.findRequiredView(source, R.id.liveroom_rank_nickname, "field 'mLiveroomRankNickname'");
    target.mLiveroomRankNickname = finder.castView(view, R.id.liveroom_rank_nickname, "field 'mLiveroomRankNickname'");
    view = finder.findRequiredView(source, R.id.liveroom_rank_contribute, "field 'mLiveroomRankContribute'");
    target.mLiveroomRankContribute = finder.castView(view, R.id.liveroom_rank_contribute, "field 'mLiveroomRankContribute'");
    view = finder.findRequiredView(source, R.id.liveroom_rank_attention, "field 'mLiveroomRankAttention'");
    target.mLiveroomRankAttention = finder.castView(view, R.id.liveroom_rank_attention, "field 'mLiveroomRankAttention'");
  }

  /**
   * Clears exactly the fields that bind assigned, so a later bind starts from null fields.
   */
  @Override public void unbind(T target) {
    target.mLiveroomRankRanking = null;
    target.mLiveroomRankIco = null;
    target.mLiveroomRankNickname = null;
    target.mLiveroomRankContribute = null;
    target.mLiveroomRankAttention = null;
  }
}
