/*
 * Connects ChoseWithDrawalsAccounActivity to its layout. bind finds each required view by id and
 * casts it into the matching field. It routes back_bt and commit_bt clicks through debounced
 * listeners to the activity's single onClick. unbind nulls all five fields so the activity drops
 * its view references.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class ChoseWithDrawalsAccounActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.withdrawals.ChoseWithDrawalsAccounActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back_bt is both a field and a click target, so its description names both for the failure
    // message.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt' and method 'onClick'");
    target.commitBt = finder.castView(view, R.id.commit_bt, "field 'commitBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the pull-to-refresh container get no listener here; the activity wires their
    // taps and refreshes in setupListeners.
    view = finder.findRequiredView(source, R.id.choseWdlsAccounRcv, "field 'choseWdlsAccounRcv'");
    target.choseWdlsAccounRcv = finder.castView(view, R.id.choseWdlsAccounRcv, "field 'choseWdlsAccounRcv'");
    view = finder.findRequiredView(source, R.id.choseWdlsAccounPtr, "field 'choseWdlsAccounPtr'");
    target.choseWdlsAccounPtr = finder.castView(view, R.id.choseWdlsAccounPtr, "field 'choseWdlsAccounPtr'");
  }

  @Override
  public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.choseWdlsAccounRcv = null;
    target.choseWdlsAccounPtr = null;
  }
}
