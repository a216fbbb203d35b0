/*
 * Binds the five required views of a system-message row into the holder's fields by id, and sets
 * them all back to null on unbind.
 */
package com.ralredor.lovebirds.ui.shop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class SysMsgAdapter$SysMsgViewHolder$$ViewBinder<T extends SysMsgAdapter.SysMsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast to its field's type; the last one, mBottomView, is
    // stored as a plain View with no cast.
    view = finder.findRequiredView(source, R.id.sysMsgData_tv, "field 'sysMsgDataTv'");
    target.sysMsgDataTv = finder.castView(view, R.id.sysMsgData_tv, "field 'sysMsgDataTv'");
    view = finder.findRequiredView(source, R.id.sysMsgType_tv, "field 'sysMsgTypeTv'");
    target.sysMsgTypeTv = finder.castView(view, R.id.sysMsgType_tv, "field 'sysMsgTypeTv'");
    view = finder.findRequiredView(source, R.id.sysMsgCheckDetial_tv, "field 'sysMsgCheckDetialTv'");
    target.sysMsgCheckDetialTv = finder.castView(view, R.id.sysMsgCheckDetial_tv, "field 'sysMsgCheckDetialTv'");
    view = finder.findRequiredView(source, R.id.sysMsgContent_tv, "field 'sysMsgContentTv'");
    target.sysMsgContentTv = finder.castView(view, R.id.sysMsgContent_tv, "field 'sysMsgContentTv'");
    view = finder.findRequiredView(source, R.id.bottomView, "field 'mBottomView'");
    target.mBottomView = view;
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.sysMsgDataTv = null;
    target.sysMsgTypeTv = null;
    target.sysMsgCheckDetialTv = null;
    target.sysMsgContentTv = null;
    target.mBottomView = null;
  }
}
