/*
 * Fills the coupon page's list, pull-to-refresh frame and bottom button fields by id, and routes
 * clicks on the bottom button to the target's no-argument onClick. unbind clears the same three
 * fields.
 */
package com.ralredor.lovebirds.ui.cashcoupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;

public class CashCouponStateFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.cashcoupon.CashCouponStateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.cashCouponFrgmRcv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.cashCouponFrgmRcv, "field 'cashCouponFrgmRcv'"), R.id.cashCouponFrgmRcv, "field 'cashCouponFrgmRcv'");
    target.cashCouponFrgmPtr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.cashCouponFrgmPtr, "field 'cashCouponFrgmPtr'"), R.id.cashCouponFrgmPtr, "field 'cashCouponFrgmPtr'");
    // The view is kept in a local so one lookup both fills CashCpButtonBtn and gets the debounced
    // listener.
    view = (View) finder.findRequiredView(source, R.id.cashCpBottomBtn, "field 'CashCpButtonBtn' and method 'onClick'");
    target.CashCpButtonBtn = (Button) finder.castView(view, R.id.cashCpBottomBtn, "field 'CashCpButtonBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the fragment's later callbacks check cashCouponFrgmPtr
    // for null for this reason.
    target.cashCouponFrgmRcv = null;
    target.cashCouponFrgmPtr = null;
    target.CashCpButtonBtn = null;
  }
}
