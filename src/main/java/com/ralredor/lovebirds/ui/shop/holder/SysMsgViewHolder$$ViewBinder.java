/*
 * Binds four message text views and a plain bottom view to a SysMsgViewHolder and nulls all five
 * on unbind.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class SysMsgViewHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.SysMsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sysMsgData_tv, "field 'sysMsgDataTv'");
    target.sysMsgDataTv = finder.castView(view, R.id.sysMsgData_tv, "field 'sysMsgDataTv'");
    view = finder.findRequiredView(source, R.id.sysMsgType_tv, "field 'sysMsgTypeTv'");
    target.sysMsgTypeTv = finder.castView(view, R.id.sysMsgType_tv, "field 'sysMsgTypeTv'");
    view = finder.findRequiredView(source, R.id.sysMsgCheckDetial_tv, "field 'sysMsgCheckDetialTv'");
    target.sysMsgCheckDetialTv = finder.castView(view, R.id.sysMsgCheckDetial_tv, "field 'sysMsgCheckDetialTv'");
    view = finder.findRequiredView(source, R.id.sysMsgContent_tv, "field 'sysMsgContentTv'");
    target.sysMsgContentTv = finder.castView(view, R.id.sysMsgContent_tv, "field 'sysMsgContentTv'");
    // mBottomView is declared as View, so the found view is assigned without castView and any
    // widget class under bottomView is accepted; only its presence is required.
    view = finder.findRequiredView(source, R.id.bottomView, "field 'mBottomView'");
    target.mBottomView = view;
  }

  @Override
  public void unbind(T target) {
    target.sysMsgDataTv = null;
    target.sysMsgTypeTv = null;
    target.sysMsgCheckDetialTv = null;
    target.sysMsgContentTv = null;
    target.mBottomView = null;
  }
}
