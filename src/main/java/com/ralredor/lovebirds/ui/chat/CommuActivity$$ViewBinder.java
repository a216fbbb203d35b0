/*
 * Binds CommuActivity's views by id. Each required view is looked up in source, cast to the
 * field's type and assigned to target. The back button and the score-commit button also get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind sets all ten fields back to
 * null, so bind must run again before the fields are used.
 */
package com.ralredor.lovebirds.ui.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class CommuActivity$$ViewBinder<T extends CommuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife reports if the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // dispatching, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.commitBt = finder.castView(finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
    target.rightTv = finder.castView(finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
    target.topBarLl = finder.castView(finder.findRequiredView(source, R.id.top_bar_ll, "field 'topBarLl'"), R.id.top_bar_ll, "field 'topBarLl'");
    target.scoringIconIv = finder.castView(finder.findRequiredView(source, R.id.scoring_icon_iv, "field 'scoringIconIv'"), R.id.scoring_icon_iv, "field 'scoringIconIv'");
    target.scoringNicknameTv = finder.castView(finder.findRequiredView(source, R.id.scoring_nickname_tv, "field 'scoringNicknameTv'"), R.id.scoring_nickname_tv, "field 'scoringNicknameTv'");
    target.scoringScoreRb = finder.castView(finder.findRequiredView(source, R.id.scoring_score_rb, "field 'scoringScoreRb'"), R.id.scoring_score_rb, "field 'scoringScoreRb'");
    target.scoringContentEt = finder.castView(finder.findRequiredView(source, R.id.scoring_content_et, "field 'scoringContentEt'"), R.id.scoring_content_et, "field 'scoringContentEt'");
    // Same pattern as back_bt: one lookup serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.scoring_commit_score_btn, "field 'scoringCommitScoreBtn' and method 'onClick'");
    target.scoringCommitScoreBtn = finder.castView(view, R.id.scoring_commit_score_btn, "field 'scoringCommitScoreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops only the field references; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.rightTv = null;
    target.topBarLl = null;
    target.scoringIconIv = null;
    target.scoringNicknameTv = null;
    target.scoringScoreRb = null;
    target.scoringContentEt = null;
    target.scoringCommitScoreBtn = null;
  }
}
