/*
 * Binds the top view and the type, state, number and date texts of a record row to a
 * WithDrawalsRecordHolder, and nulls them on unbind.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class WithDrawalsRecordHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.WithDrawalsRecordHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // wdlsRecordTopView is a plain View field, so it is assigned as found; the four TextView
    // fields that follow go through castView and must match their types.
    view = finder.findRequiredView(source, R.id.wdlsRecord_topView, "field 'wdlsRecordTopView'");
    target.wdlsRecordTopView = view;
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
  }

  @Override
  public void unbind(T target) {
    target.wdlsRecordTopView = null;
    target.typeTv = null;
    target.stateTv = null;
    target.numTv = null;
    target.dateTv = null;
  }
}
