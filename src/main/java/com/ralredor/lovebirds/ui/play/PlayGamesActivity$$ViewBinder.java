/*
 * Binds PlayGamesActivity's four annotated views by resource id and clears them again. bind looks
 * up each required view in source, casts it into the matching target field, and gives the back
 * button a debouncing click listener that calls target.onClick(). unbind nulls the same four
 * fields, so the activity no longer holds the views.
 */
package com.ralredor.lovebirds.ui.play;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class PlayGamesActivity$$ViewBinder<T extends PlayGamesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. Every id used here must therefore
    // exist in the layout the activity inflated.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    // DebouncingOnClickListener drops rapid repeat clicks. Because of that, a double tap on back
    // calls onClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'");
    target.commitBt = finder.castView(view, R.id.commit_bt, "field 'commitBt'");
    view = finder.findRequiredView(source, R.id.replayBar, "field 'playBarRootView'");
    target.playBarRootView = finder.castView(view, R.id.replayBar, "field 'playBarRootView'");
  }

  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.playBarRootView = null;
  }
}
