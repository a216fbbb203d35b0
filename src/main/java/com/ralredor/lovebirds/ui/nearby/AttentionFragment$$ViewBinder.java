/*
 * Binds the four views of an AttentionFragment layout into its fields, and clears them again. bind
 * looks up each required view by resource id and casts it to the field's type, so a missing view
 * or a wrong type fails at bind time with the quoted field name in the message.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class AttentionFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.AttentionFragment> implements ButterKnife.ViewBinder<T> {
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
    // Clearing every field lets the fragment drop its view references, so code that runs after
    // unbind has to check these fields for null.
    target.mAttentionRecyclerview = null;
    target.mAttentionRecyclerRefresh = null;
    target.mContainerEmptyRl = null;
    target.mServiceIv = null;
  }
}
