/*
 * Wires ApplyServerActivity's layout views into its fields and routes taps on five of them to its
 * onClick method. bind looks up each id in source through the Finder, casts the view to the
 * field's type and assigns it. For ids that also carry a method binding, it attaches a click
 * listener in the same pass. unbind clears the same nine fields so the activity no longer holds
 * the views.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class ApplyServerActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.ApplyServerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted
    // description names the field and method in that error. The one lookup serves both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'mBackBt' and method 'onClick'");
    target.mBackBt = finder.castView(view, R.id.back_bt, "field 'mBackBt'");
    // DebouncingOnClickListener lets only one click through until the previous one has been
    // posted, so a fast double tap reaches onClick once. Every listener forwards to the same
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // Views with no click binding are looked up and cast in one expression, and get no listener.
    target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.loading_btn, "field 'mLoadingBtn' and method 'onClick'");
    target.mLoadingBtn = finder.castView(view, R.id.loading_btn, "field 'mLoadingBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.set_price_ll, "field 'mSetPriceLl' and method 'onClick'");
    target.mSetPriceLl = finder.castView(view, R.id.set_price_ll, "field 'mSetPriceLl'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_server_btn, "field 'mApplyServerBtn' and method 'onClick'");
    target.mApplyServerBtn = finder.castView(view, R.id.apply_server_btn, "field 'mApplyServerBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    target.mApplyPriceTv = finder.castView(finder.findRequiredView(source, R.id.apply_price_tv, "field 'mApplyPriceTv'"), R.id.apply_price_tv, "field 'mApplyPriceTv'");
    target.mApplyRecordEaseRv = finder.castView(finder.findRequiredView(source, R.id.apply_record_ease_rv, "field 'mApplyRecordEaseRv'"), R.id.apply_record_ease_rv, "field 'mApplyRecordEaseRv'");
    view = finder.findRequiredView(source, R.id.apply_del_voice_iv, "field 'mApplyDelVoiceIv' and method 'onClick'");
    target.mApplyDelVoiceIv = finder.castView(view, R.id.apply_del_voice_iv, "field 'mApplyDelVoiceIv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    target.mApplyHintTv = finder.castView(finder.findRequiredView(source, R.id.apply_hint_tv, "field 'mApplyHintTv'"), R.id.apply_hint_tv, "field 'mApplyHintTv'");
  }

  /**
   * Nulls exactly the nine fields that bind assigned. The click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mBackBt = null;
    target.mTitleTv = null;
    target.mLoadingBtn = null;
    target.mSetPriceLl = null;
    target.mApplyServerBtn = null;
    target.mApplyPriceTv = null;
    target.mApplyRecordEaseRv = null;
    target.mApplyDelVoiceIv = null;
    target.mApplyHintTv = null;
  }
}
