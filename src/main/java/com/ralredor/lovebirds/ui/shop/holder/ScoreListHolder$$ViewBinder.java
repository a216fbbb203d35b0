/*
 * Binds nine views of a score list row to a ScoreListHolder: icon, nickname, gender icon and
 * background, age, time, rating bar, a linear layout and the content text. Each pair of lines
 * looks up a required child of source by id and casts it to the field's type, and unbind reverses
 * every assignment.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class ScoreListHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.ScoreListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.score_list_icon_iv, "field 'mScoreListIconIv'");
    target.mScoreListIconIv = finder.castView(view, R.id.score_list_icon_iv, "field 'mScoreListIconIv'");
    view = finder.findRequiredView(source, R.id.score_list_nickname_tv, "field 'mScoreListNicknameTv'");
    target.mScoreListNicknameTv = finder.castView(view, R.id.score_list_nickname_tv, "field 'mScoreListNicknameTv'");
    view = finder.findRequiredView(source, R.id.score_list_gender_iv, "field 'mScoreListGenderIv'");
    target.mScoreListGenderIv = finder.castView(view, R.id.score_list_gender_iv, "field 'mScoreListGenderIv'");
    view = finder.findRequiredView(source, R.id.score_list_age_tv, "field 'mScoreListAgeTv'");
    target.mScoreListAgeTv = finder.castView(view, R.id.score_list_age_tv, "field 'mScoreListAgeTv'");
    view = finder.findRequiredView(source, R.id.score_list_gender_bg_ll, "field 'mScoreListGenderBgLl'");
    target.mScoreListGenderBgLl = finder.castView(view, R.id.score_list_gender_bg_ll, "field 'mScoreListGenderBgLl'");
    view = finder.findRequiredView(source, R.id.score_list_time_tv, "field 'mScoreListTimeTv'");
    target.mScoreListTimeTv = finder.castView(view, R.id.score_list_time_tv, "field 'mScoreListTimeTv'");
    view = finder.findRequiredView(source, R.id.score_list_score_rb, "field 'mScoreListScoreRb'");
    target.mScoreListScoreRb = finder.castView(view, R.id.score_list_score_rb, "field 'mScoreListScoreRb'");
    // The generic id linearLayout is searched for only within this row's source, so it resolves to
    // the first view with that id inside the row.
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.linearLayout, "field 'mLinearLayout'");
    // mScoreListContent is cast to the holder's TextView type even though its id lacks a _tv
    // suffix; the id name plays no part in the check.
    view = finder.findRequiredView(source, R.id.score_list_content, "field 'mScoreListContent'");
    target.mScoreListContent = finder.castView(view, R.id.score_list_content, "field 'mScoreListContent'");
  }

  @Override
  public void unbind(T target) {
    target.mScoreListIconIv = null;
    target.mScoreListNicknameTv = null;
    target.mScoreListGenderIv = null;
    target.mScoreListAgeTv = null;
    target.mScoreListGenderBgLl = null;
    target.mScoreListTimeTv = null;
    target.mScoreListScoreRb = null;
    target.mLinearLayout = null;
    target.mScoreListContent = null;
  }
}
