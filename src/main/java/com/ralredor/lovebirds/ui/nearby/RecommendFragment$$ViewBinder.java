/*
 * Looks up each view that RecommendFragment marks with @Bind inside the given source and stores it
 * in the matching field; unbind sets the same five fields back to null. bind must run before the
 * fragment touches any of these fields. After unbind, each of them is null.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class RecommendFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.RecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with the quoted field description when the id is missing
    // or the view has another type, so layout ids and field types must stay in step.
    view = finder.findRequiredView(source, R.id.recommend_rcv, "field 'mAttentionRecyclerview'");
    target.mAttentionRecyclerview = finder.castView(view, R.id.recommend_rcv, "field 'mAttentionRecyclerview'");
    view = finder.findRequiredView(source, R.id.recommend_refreshPtfl, "field 'mAttentionRecyclerRefresh'");
    target.mAttentionRecyclerRefresh = finder.castView(view, R.id.recommend_refreshPtfl, "field 'mAttentionRecyclerRefresh'");
    view = finder.findRequiredView(source, R.id.recommend_erl, "field 'mContainerEmptyRl'");
    target.mContainerEmptyRl = finder.castView(view, R.id.recommend_erl, "field 'mContainerEmptyRl'");
    view = finder.findRequiredView(source, R.id.recommend_iv, "field 'mServiceIv'");
    target.mServiceIv = finder.castView(view, R.id.recommend_iv, "field 'mServiceIv'");
    view = finder.findRequiredView(source, R.id.oneKeyCommend_btn, "field 'onKeyCommendBtn'");
    target.onKeyCommendBtn = finder.castView(view, R.id.oneKeyCommend_btn, "field 'onKeyCommendBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mAttentionRecyclerview = null;
    target.mAttentionRecyclerRefresh = null;
    target.mContainerEmptyRl = null;
    target.mServiceIv = null;
    target.onKeyCommendBtn = null;
  }
}
