/*
 * Binds PlayMyselfActivity's four annotated views, including the game GridView, by resource id and
 * clears them again. bind casts each required view into its target field and wires the back button
 * to target.onClick() through a debouncing listener. unbind nulls all four fields.
 */
package com.ralredor.lovebirds.ui.play;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class PlayMyselfActivity$$ViewBinder<T extends PlayMyselfActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the exception findRequiredView throws when back_bt is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'");
    target.commitBt = finder.castView(view, R.id.commit_bt, "field 'commitBt'");
    // The field is named from the playMyslefGames_gv id, so renaming either the id or the field
    // breaks this lookup.
    view = finder.findRequiredView(source, R.id.playMyslefGames_gv, "field 'playMyslefGamesGv'");
    target.playMyslefGamesGv = finder.castView(view, R.id.playMyslefGames_gv, "field 'playMyslefGamesGv'");
  }

  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.playMyslefGamesGv = null;
  }
}
