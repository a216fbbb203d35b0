/*
 * Connects SysMsgDetActivity's views: bind finds back_bt, title_tv and commit_bt in source, casts
 * each into the matching target field and routes back_bt clicks to target.onClick; unbind clears
 * the same three fields.
 */
package com.ralredor.lovebirds.ui.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class SysMsgDetActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.chat.SysMsgDetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when the id is missing, so all
    // three ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.commitBt = finder.castView(finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
  }

  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
  }
}
