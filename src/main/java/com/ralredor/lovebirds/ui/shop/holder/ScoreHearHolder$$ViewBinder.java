/*
 * Fills the three score-header fields of a ScoreHearHolder from its item view and nulls them on
 * unbind; bind and unbind touch the same three fields, so they must be kept in step when the
 * holder changes.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class ScoreHearHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.ScoreHearHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userinfo_service_time_tv, "field 'userinfoServiceTimeTv'");
    target.userinfoServiceTimeTv = finder.castView(view, R.id.userinfo_service_time_tv, "field 'userinfoServiceTimeTv'");
    // userinfo_score_rb must be a RatingBar in the layout, as castView checks the view against the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.userinfo_score_rb, "field 'userinfoScoreRb'");
    target.userinfoScoreRb = finder.castView(view, R.id.userinfo_score_rb, "field 'userinfoScoreRb'");
    view = finder.findRequiredView(source, R.id.userinfo_score_num_tv, "field 'userinfoScoreNumTv'");
    target.userinfoScoreNumTv = finder.castView(view, R.id.userinfo_score_num_tv, "field 'userinfoScoreNumTv'");
  }

  @Override
  public void unbind(T target) {
    target.userinfoServiceTimeTv = null;
    target.userinfoScoreRb = null;
    target.userinfoScoreNumTv = null;
  }
}
