/*
 * Looks up the activity's back button and title view in the source and casts them into its fields.
 * It sends back-button taps through a debouncing listener to the activity's onClick. unbind clears
 * both fields.
 */
package com.ralredor.lovebirds.ui.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class FillUserInfoActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.login.FillUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is not in the layout, so the layout
    // must keep back_bt and title_tv.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'mBackBt' and method 'onClick'");
    target.mBackBt = (ImageButton) finder.castView(view, R.id.back_bt, "field 'mBackBt'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps switches the
    // fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
  }

  @Override
  public void unbind(T target) {
    target.mBackBt = null;
    target.mTitleTv = null;
  }
}
