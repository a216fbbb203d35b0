/*
 * Binds the three views of the experience screen onto an ExperienceActivity and sends clicks on
 * the back button to its onClick, while unbind clears the same three fields. Each lookup is
 * required, so bind must run after the content view holding these ids is set.
 */
package com.ralredor.lovebirds.ui.play;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class ExperienceActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.play.ExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = (ImageButton) finder.castView(view, R.id.back_bt, "field 'backBt'");
    // The debouncing listener passes the clicked view on to target.onClick, which tells the back
    // button apart by its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.game_cpGv, "field 'gameCpGv'");
    target.gameCpGv = (GridView) finder.castView(view, R.id.game_cpGv, "field 'gameCpGv'");
  }

  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.gameCpGv = null;
  }
}
