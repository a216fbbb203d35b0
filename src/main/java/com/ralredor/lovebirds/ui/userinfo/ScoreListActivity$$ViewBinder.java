/*
 * Connects the score list screen's views to the activity's fields. bind looks up four views by id,
 * fails if any is missing, and stores each one cast to its field type. Only the back button gets a
 * click listener, which forwards to target.onClick through a debouncing wrapper. unbind nulls the
 * same four fields and leaves the listener on the view.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;

public class ScoreListActivity$$ViewBinder<T extends ScoreListActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, so a layout view of another class fails here
    // with the field named in the error message.
    target.mScoreListRv = finder.castView(finder.findRequiredView(source, R.id.score_list_rv, "field 'mScoreListRv'"), R.id.score_list_rv, "field 'mScoreListRv'");
    target.mScoreListRvFrame = finder.castView(finder.findRequiredView(source, R.id.score_list_rv_frame, "field 'mScoreListRvFrame'"), R.id.score_list_rv_frame, "field 'mScoreListRvFrame'");
    view = finder.findRequiredView(source, R.id.back_bt, "field 'mBackBt' and method 'onClick'");
    target.mBackBt = finder.castView(view, R.id.back_bt, "field 'mBackBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
  }

  @Override public void unbind(T target) {
    target.mScoreListRv = null;
    target.mScoreListRvFrame = null;
    target.mBackBt = null;
    target.mTitleTv = null;
  }
}
