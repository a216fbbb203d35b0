/*
 * Binds the two buttons of the recharge dialog layout into UserInfoFragment.ViewHolder by id,
 * casting each one to its field type. unbind nulls both fields. No click handling is attached
 * here; the fragment adds its own listeners to these buttons after construction.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class UserInfoFragment$ViewHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.userinfo.UserInfoFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tipToRecharge_btn, "field 'tipToRechargeBtn'");
    target.tipToRechargeBtn = finder.castView(view, R.id.tipToRecharge_btn, "field 'tipToRechargeBtn'");
    view = finder.findRequiredView(source, R.id.tipToRechargeCancle_btn, "field 'tipToRechargeCancleBtn'");
    target.tipToRechargeCancleBtn = finder.castView(view, R.id.tipToRechargeCancle_btn, "field 'tipToRechargeCancleBtn'");
  }

  @Override public void unbind(T target) {
    target.tipToRechargeBtn = null;
    target.tipToRechargeCancleBtn = null;
  }
}
