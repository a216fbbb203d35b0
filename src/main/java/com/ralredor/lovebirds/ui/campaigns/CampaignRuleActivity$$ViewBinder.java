/*
 * Wires the campaign rule screen's views into the activity's fields once its layout is set, and
 * clears those fields again on unbind. bind finds each required view by id in the source, casts it
 * to the field's type and stores it on the target. The back button also gets a click listener that
 * calls the target's onClick. The quoted descriptions only name the field or method in the error
 * raised when a view is missing or has the wrong type.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class CampaignRuleActivity$$ViewBinder<T extends CampaignRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.campaignTime_tv, "field 'campaignTimeTv'");
    target.campaignTimeTv = finder.castView(view, R.id.campaignTime_tv, "field 'campaignTimeTv'");
    view = finder.findRequiredView(source, R.id.sortRule_tv, "field 'sortRuleTv'");
    target.sortRuleTv = finder.castView(view, R.id.sortRule_tv, "field 'sortRuleTv'");
    view = finder.findRequiredView(source, R.id.rewardTip_tv, "field 'rewardTipTv'");
    target.rewardTipTv = finder.castView(view, R.id.rewardTip_tv, "field 'rewardTipTv'");
    view = finder.findRequiredView(source, R.id.rewardGrant_tv, "field 'rewardGrantTv'");
    target.rewardGrantTv = finder.castView(view, R.id.rewardGrant_tv, "field 'rewardGrantTv'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listener set in bind stays on the back button view.
    target.backBt = null;
    target.titleTv = null;
    target.campaignTimeTv = null;
    target.sortRuleTv = null;
    target.rewardTipTv = null;
    target.rewardGrantTv = null;
  }
}
