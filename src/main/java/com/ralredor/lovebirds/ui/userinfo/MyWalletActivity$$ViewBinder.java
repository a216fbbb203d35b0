/*
 * Connects the wallet screen's views to the activity's fields and sends their clicks to its
 * onClick method. bind looks up each view by id in the source and fails if any id is missing. It
 * casts each view to the field's type and stores it on the target. The seven clickable views also
 * get a debouncing listener that forwards to target.onClick(v). unbind only nulls the nine fields,
 * and the listeners already set on the views are not removed.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the source has no view with this id, and the description string
    // only appears in that error. The view is kept in the local variable so that the cast field
    // and the listener refer to the same instance.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onClick twice for the same press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title view is bound as a field only and gets no click listener.
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onClick'");
    target.rechargeBtn = finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraws_btn, "field 'withdrawsBtn' and method 'onClick'");
    target.withdrawsBtn = finder.castView(view, R.id.withdraws_btn, "field 'withdrawsBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.serviceIncome_rl, "field 'serviceIncomeRl' and method 'onClick'");
    target.serviceIncomeRl = finder.castView(view, R.id.serviceIncome_rl, "field 'serviceIncomeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsOrders_rl, "field 'goodsOrdersRl' and method 'onClick'");
    target.goodsOrdersRl = finder.castView(view, R.id.goodsOrders_rl, "field 'goodsOrdersRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The goods-distribution row gets a listener like the other rows, but its branch in the
    // activity's onClick does nothing.
    view = finder.findRequiredView(source, R.id.goodsDistribution_rl, "field 'goodsDistributionRl' and method 'onClick'");
    target.goodsDistributionRl = finder.castView(view, R.id.goodsDistribution_rl, "field 'goodsDistributionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.myAddress_rl, "field 'myAddressRl' and method 'onClick'");
    target.myAddressRl = finder.castView(view, R.id.myAddress_rl, "field 'myAddressRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myMoneyNumTv = finder.castView(finder.findRequiredView(source, R.id.myMoneyNum_tv, "field 'myMoneyNumTv'"), R.id.myMoneyNum_tv, "field 'myMoneyNumTv'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the views keep their listeners, and those listeners still refer
    // to target.
    target.backBt = null;
    target.titleTv = null;
    target.rechargeBtn = null;
    target.withdrawsBtn = null;
    target.serviceIncomeRl = null;
    target.goodsOrdersRl = null;
    target.goodsDistributionRl = null;
    target.myAddressRl = null;
    target.myMoneyNumTv = null;
  }
}
