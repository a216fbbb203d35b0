/*
 * Binds the back button, the view pager and the tab strip of a BeAngelActivity layout, and routes
 * back-button clicks to the activity's onClick. Each required view is looked up and cast by id,
 * failing with the named field on a mismatch; unbind clears all three fields.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class BeAngelActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.BeAngelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    // DebouncingOnClickListener ignores further clicks right after one has been handled, so a
    // rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.customViewPager, "field 'customViewPager'");
    target.customViewPager = finder.castView(view, R.id.customViewPager, "field 'customViewPager'");
    view = finder.findRequiredView(source, R.id.beAngel_psts, "field 'beAngelPsts'");
    target.beAngelPsts = finder.castView(view, R.id.beAngel_psts, "field 'beAngelPsts'");
  }

  @Override
  public void unbind(T target) {
    target.backBt = null;
    target.customViewPager = null;
    target.beAngelPsts = null;
  }
}
