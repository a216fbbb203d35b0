/*
 * Connects WithDrawalsRecordActivity's title view, list and pull-to-refresh container to its
 * fields, and routes debounced back-button clicks to onClick. unbind clears the three fields but
 * leaves the listener in place.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class WithDrawalsRecordActivity$$ViewBinder<T extends WithDrawalsRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.wDlsRcv, "field 'wDlsRcv'");
    target.wDlsRcv = finder.castView(view, R.id.wDlsRcv, "field 'wDlsRcv'");
    view = finder.findRequiredView(source, R.id.wDlsPtr, "field 'wDlsPtr'");
    target.wDlsPtr = finder.castView(view, R.id.wDlsPtr, "field 'wDlsPtr'");
    // The back button has no field and is looked up only to attach the listener. A missing button
    // still fails, just like the required fields.
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.wDlsRcv = null;
    target.wDlsPtr = null;
  }
}
