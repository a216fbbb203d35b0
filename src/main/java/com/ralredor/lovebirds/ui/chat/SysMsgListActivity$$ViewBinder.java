/*
 * Connects SysMsgListActivity's six views: bind finds each id in source and casts it into the
 * target field of the same name, and back_bt clicks go to target.onClick; unbind sets all six
 * fields back to null, so the activity keeps no views afterwards.
 */
package com.ralredor.lovebirds.ui.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;

public class SysMsgListActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.chat.SysMsgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.commitBt = finder.castView(finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
    // castView throws when the found view is not of the field's type, so the layout must declare
    // sysMsg_dlv as a RecyclerView and sysMsg_ptr as a PtrClassicFrameLayout.
    target.sysMsgDlv = finder.castView(finder.findRequiredView(source, R.id.sysMsg_dlv, "field 'sysMsgDlv'"), R.id.sysMsg_dlv, "field 'sysMsgDlv'");
    target.sysMsgPtr = finder.castView(finder.findRequiredView(source, R.id.sysMsg_ptr, "field 'sysMsgPtr'"), R.id.sysMsg_ptr, "field 'sysMsgPtr'");
    target.empty = finder.castView(finder.findRequiredView(source, R.id.emptyView, "field 'empty'"), R.id.emptyView, "field 'empty'");
  }

  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.sysMsgDlv = null;
    target.sysMsgPtr = null;
    target.empty = null;
  }
}
