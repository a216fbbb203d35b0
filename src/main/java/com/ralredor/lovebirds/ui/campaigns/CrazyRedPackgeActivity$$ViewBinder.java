/*
 * Binds the red-packet campaign page's title and header button into the activity's fields. Clicks
 * on both the header button and the back button go to the same onClick(View). The clicked view is
 * passed through so the activity can tell the two apart by id. unbind clears only the two fields,
 * because the back button has no field.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class CrazyRedPackgeActivity$$ViewBinder<T extends CrazyRedPackgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campaignTitle_tv, "field 'campaignTitleTv'");
    target.campaignTitleTv = finder.castView(view, R.id.campaignTitle_tv, "field 'campaignTitleTv'");
    view = finder.findRequiredView(source, R.id.campaignCommit_btn, "field 'campaignCommitBtn' and method 'onClick'");
    target.campaignCommitBtn = finder.castView(view, R.id.campaignCommit_btn, "field 'campaignCommitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.backCampaign_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.campaignTitleTv = null;
    target.campaignCommitBtn = null;
  }
}
