/*
 * Connects SignRuleActivity to its layout. bind stores the title and rule TextViews found by id in
 * the source and makes the back button call onClick through a debouncing listener. unbind clears
 * the two fields and leaves the listener in place.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class SignRuleActivity$$ViewBinder<T extends SignRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ruleSignTv, "field 'ruleSignTv'");
    target.ruleSignTv = finder.castView(view, R.id.ruleSignTv, "field 'ruleSignTv'");
    // The back button is bound only for clicks and kept in no field.
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.ruleSignTv = null;
  }
}
