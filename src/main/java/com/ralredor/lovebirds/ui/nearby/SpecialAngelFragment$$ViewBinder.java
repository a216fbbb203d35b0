/*
 * Binds the two views SpecialAngelFragment marks with @Bind and routes clicks on the call-service
 * view to the fragment's onClick; unbind nulls both fields. A missing id or a wrong view type
 * fails with the quoted description.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class SpecialAngelFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.SpecialAngelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.callService_tv, "field 'callServiceTv' and method 'onClick'");
    target.callServiceTv = finder.castView(view, R.id.callService_tv, "field 'callServiceTv'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick burst of taps opens the
    // dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.stepOneTip_tv, "field 'stepOneTipTv'");
    target.stepOneTipTv = finder.castView(view, R.id.stepOneTip_tv, "field 'stepOneTipTv'");
  }

  @Override
  public void unbind(T target) {
    target.callServiceTv = null;
    target.stepOneTipTv = null;
  }
}
