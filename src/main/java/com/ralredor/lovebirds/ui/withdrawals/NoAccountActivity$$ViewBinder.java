/*
 * Connects NoAccountActivity to its layout. bind fills the title and amount fields from required
 * views. It routes back_bt and illegntAccount_btn clicks through debounced listeners to onClick,
 * which dispatches by id. unbind clears only the two fields, because the buttons are not stored.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class NoAccountActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.withdrawals.NoAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.allMoney_tv, "field 'allMoneyTv'");
    target.allMoneyTv = finder.castView(view, R.id.allMoney_tv, "field 'allMoneyTv'");
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This button has a listener but no field, so the listener stays attached after unbind.
    view = finder.findRequiredView(source, R.id.illegntAccount_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.allMoneyTv = null;
  }
}
