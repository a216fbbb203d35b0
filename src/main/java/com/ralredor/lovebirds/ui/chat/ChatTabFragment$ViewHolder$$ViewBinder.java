/*
 * Binds the two buttons of ChatTabFragment.ViewHolder by view id: bind finds each id in source as
 * a required view and casts it into the holder field, and unbind sets both fields back to null.
 */
package com.ralredor.lovebirds.ui.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class ChatTabFragment$ViewHolder$$ViewBinder<T extends ChatTabFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both buttons; the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tipToRecharge_btn, "field 'tipToRechargeBtn'");
    target.tipToRechargeBtn = finder.castView(view, R.id.tipToRecharge_btn, "field 'tipToRechargeBtn'");
    view = finder.findRequiredView(source, R.id.tipToRechargeCancle_btn, "field 'tipToRechargeCancleBtn'");
    target.tipToRechargeCancleBtn = finder.castView(view, R.id.tipToRechargeCancle_btn, "field 'tipToRechargeCancleBtn'");
  }

  @Override
  public void unbind(T target) {
    target.tipToRechargeBtn = null;
    target.tipToRechargeCancleBtn = null;
  }
}
