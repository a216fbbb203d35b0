/*
 * Fills the six view fields of an EarnRecordHolder from its item view and clears them in unbind.
 * ButterKnife.bind in the holder's constructor finds this class by name, so every id here must
 * match that holder's @Bind annotations.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class EarnRecordHolder$$ViewBinder<T extends EarnRecordHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // earnTopView and bottomView are plain View fields, so the found view is stored as it is, with
    // no castView type check.
    view = finder.findRequiredView(source, R.id.earnTopView, "field 'earnTopView'");
    target.earnTopView = view;
    view = finder.findRequiredView(source, R.id.recordTypeTv, "field 'recordTypeTv'");
    target.recordTypeTv = finder.castView(view, R.id.recordTypeTv, "field 'recordTypeTv'");
    view = finder.findRequiredView(source, R.id.recordNumTv, "field 'recordNumTv'");
    target.recordNumTv = finder.castView(view, R.id.recordNumTv, "field 'recordNumTv'");
    view = finder.findRequiredView(source, R.id.cashDateTv, "field 'cashDateTv'");
    target.cashDateTv = finder.castView(view, R.id.cashDateTv, "field 'cashDateTv'");
    view = finder.findRequiredView(source, R.id.cashTypeContentTv, "field 'cashTypeContentTv'");
    target.cashTypeContentTv = finder.castView(view, R.id.cashTypeContentTv, "field 'cashTypeContentTv'");
    view = finder.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.bottomView = view;
  }

  /**
   * Nulls each field that bind set, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.earnTopView = null;
    target.recordTypeTv = null;
    target.recordNumTv = null;
    target.cashDateTv = null;
    target.cashTypeContentTv = null;
    target.bottomView = null;
  }
}
