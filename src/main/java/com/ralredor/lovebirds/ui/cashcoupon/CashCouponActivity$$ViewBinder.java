/*
 * Fills the coupon activity's view fields by looking up each required view by id and casting it to
 * the field's type. The commit and back buttons both get debounced click listeners that call the
 * target's single onClick. unbind clears the four field references.
 */
package com.ralredor.lovebirds.ui.cashcoupon;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.PagerSlidingTabStrip;

public class CashCouponActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.cashcoupon.CashCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.cashConPonPsts = (PagerSlidingTabStrip) finder.castView((View) finder.findRequiredView(source, R.id.cashConPonPsts, "field 'cashConPonPsts'"), R.id.cashConPonPsts, "field 'cashConPonPsts'");
    target.cashCpVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.cashCpVp, "field 'cashCpVp'"), R.id.cashCpVp, "field 'cashCpVp'");
    target.campaignTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.campaignTitle_tv, "field 'campaignTitleTv'"), R.id.campaignTitle_tv, "field 'campaignTitleTv'");
    // The view is kept in a local so the same lookup both fills campaignCommitBtn and receives the
    // click listener.
    view = (View) finder.findRequiredView(source, R.id.campaignCommit_btn, "field 'campaignCommitBtn' and method 'onClick'");
    target.campaignCommitBtn = (TextView) finder.castView(view, R.id.campaignCommit_btn, "field 'campaignCommitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button gets only a listener and has no field, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.backCampaign_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners set in bind stay on the views.
    target.cashConPonPsts = null;
    target.cashCpVp = null;
    target.campaignTitleTv = null;
    target.campaignCommitBtn = null;
  }
}
