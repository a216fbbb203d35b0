/*
 * ButterKnife binder that puts the banner image and countdown text of WebViewActivity into its
 * fields, and sends clicks on both to its onClick through a debouncing listener. unbind clears the
 * two fields but leaves the listeners on the views.
 */
package com.ralredor.lovebirds.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class WebViewActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must be in the layout set before binding, or findRequiredView throws.
    view = finder.findRequiredView(source, R.id.bannerIv, "field 'bannerIv' and method 'onClick'");
    target.bannerIv = finder.castView(view, R.id.bannerIv, "field 'bannerIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.bannerTv, "field 'bannerTv' and method 'onClick'");
    target.bannerTv = finder.castView(view, R.id.bannerTv, "field 'bannerTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.bannerIv = null;
    target.bannerTv = null;
  }
}
