/*
 * Looks up each ScoringFragment view by id in the given source, casts it and stores it in the
 * matching field of the target. Clicks on the back and commit buttons go to the target's single
 * onClick through debouncing listeners. unbind clears the same seven fields. The description
 * strings passed to findRequiredView name the field and method for the error raised when a view is
 * missing.
 */
package com.ralredor.lovebirds.ui.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.FaceEditText;

public class ScoringFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.chat.ScoringFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'mBackBt' and method 'onClick'");
    target.mBackBt = finder.castView(view, R.id.back_bt, "field 'mBackBt'");
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.scoring_icon_iv, "field 'mScoringIconIv'");
    target.mScoringIconIv = finder.castView(view, R.id.scoring_icon_iv, "field 'mScoringIconIv'");
    view = finder.findRequiredView(source, R.id.scoring_nickname_tv, "field 'mScoringNicknameTv'");
    target.mScoringNicknameTv = finder.castView(view, R.id.scoring_nickname_tv, "field 'mScoringNicknameTv'");
    view = finder.findRequiredView(source, R.id.scoring_score_rb, "field 'mScoringScoreRb'");
    target.mScoringScoreRb = finder.castView(view, R.id.scoring_score_rb, "field 'mScoringScoreRb'");
    view = finder.findRequiredView(source, R.id.scoring_content_et, "field 'mScoringContentEt'");
    target.mScoringContentEt = finder.castView(view, R.id.scoring_content_et, "field 'mScoringContentEt'");
    view = finder.findRequiredView(source, R.id.scoring_commit_score_btn, "field 'mScoringCommitScoreBtn' and method 'onClick'");
    target.mScoringCommitScoreBtn = finder.castView(view, R.id.scoring_commit_score_btn, "field 'mScoringCommitScoreBtn'");
    // Debouncing here keeps a double tap from submitting the evaluation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in onDestroyView, so the fragment keeps no references to
    // the old views.
    target.mBackBt = null;
    target.mTitleTv = null;
    target.mScoringIconIv = null;
    target.mScoringNicknameTv = null;
    target.mScoringScoreRb = null;
    target.mScoringContentEt = null;
    target.mScoringCommitScoreBtn = null;
  }
}
