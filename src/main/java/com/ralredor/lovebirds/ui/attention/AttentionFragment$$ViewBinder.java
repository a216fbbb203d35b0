/*
 * Binds four views of an AttentionFragment by resource id and clears them again. bind looks up
 * each required view in the source through the Finder, casts it to its field's type and stores it
 * on the target, while unbind sets the same four fields back to null so the fragment no longer
 * holds its views.
 */
package com.ralredor.lovebirds.ui.attention;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

@SuppressWarnings("ALL")
public class AttentionFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.attention.AttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attention_recyclerview, "field 'mAttentionRecyclerview'");
    target.mAttentionRecyclerview = finder.castView(view, R.id.attention_recyclerview, "field 'mAttentionRecyclerview'");
    view = finder.findRequiredView(source, R.id.attention_recycler_refresh, "field 'mAttentionRecyclerRefresh'");
    target.mAttentionRecyclerRefresh = finder.castView(view, R.id.attention_recycler_refresh, "field 'mAttentionRecyclerRefresh'");
    view = finder.findRequiredView(source, R.id.container_empty_rl, "field 'mContainerEmptyRl'");
    target.mContainerEmptyRl = finder.castView(view, R.id.container_empty_rl, "field 'mContainerEmptyRl'");
    view = finder.findRequiredView(source, R.id.attention_service_iv, "field 'mServiceIv'");
    target.mServiceIv = finder.castView(view, R.id.attention_service_iv, "field 'mServiceIv'");
  }

  @Override
  public void unbind(T target) {
    target.mAttentionRecyclerview = null;
    target.mAttentionRecyclerRefresh = null;
    target.mContainerEmptyRl = null;
    target.mServiceIv = null;
  }
}
