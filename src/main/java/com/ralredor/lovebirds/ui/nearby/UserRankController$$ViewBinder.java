/*
 * Binds the emptyRl_view view in a UserRankController's layout to its emptyRlView field, failing
 * when the view is absent, and clears the field again on unbind.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class UserRankController$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.UserRankController> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyRl_view, "field 'emptyRlView'");
    target.emptyRlView = finder.castView(view, R.id.emptyRl_view, "field 'emptyRlView'");
  }

  @Override public void unbind(T target) {
    target.emptyRlView = null;
  }
}
