/*
 * Binds the leaderboard screen's header title, header button, list and pull-to-refresh layout into
 * the activity's fields. It also hooks the back button to onClick. The back button is looked up
 * but not stored, because the activity has no field for it. For the same reason unbind clears only
 * the four stored fields.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class CrazyRedPackageSortActivity$$ViewBinder<T extends CrazyRedPackageSortActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campaignTitle_tv, "field 'campaignTitleTv'");
    target.campaignTitleTv = finder.castView(view, R.id.campaignTitle_tv, "field 'campaignTitleTv'");
    view = finder.findRequiredView(source, R.id.campaignCommit_btn, "field 'campaignCommitBtn'");
    target.campaignCommitBtn = finder.castView(view, R.id.campaignCommit_btn, "field 'campaignCommitBtn'");
    view = finder.findRequiredView(source, R.id.redPackageSortRcv, "field 'redPackageSortRcv'");
    target.redPackageSortRcv = finder.castView(view, R.id.redPackageSortRcv, "field 'redPackageSortRcv'");
    view = finder.findRequiredView(source, R.id.redPackageSortPtr, "field 'redPackageSortPtr'");
    target.redPackageSortPtr = finder.castView(view, R.id.redPackageSortPtr, "field 'redPackageSortPtr'");
    // The lookup is still required, so a layout without this id fails at bind time even though no
    // field keeps the view.
    view = finder.findRequiredView(source, R.id.backCampaign_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.campaignTitleTv = null;
    target.campaignCommitBtn = null;
    target.redPackageSortRcv = null;
    target.redPackageSortPtr = null;
  }
}
