/*
 * Connects the withdraw screen's views to its activity. bind looks up five views by id in the
 * source and stores each one in the matching field of the target. It also attaches click listeners
 * to the back button and the right-hand text, and both listeners forward to target.onClick, which
 * picks its action from the view id. unbind clears the same five fields.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class WithdrawCashActivity$$ViewBinder<T extends WithdrawCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'mBackBt' and method 'onClick'");
    target.mBackBt = finder.castView(view, R.id.back_bt, "field 'mBackBt'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back cannot run goBack
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'mCommitBt'");
    target.mCommitBt = finder.castView(view, R.id.commit_bt, "field 'mCommitBt'");
    view = finder.findRequiredView(source, R.id.withdraw_cash_money_tv, "field 'mWithdrawCashMoneyTv'");
    target.mWithdrawCashMoneyTv = finder.castView(view, R.id.withdraw_cash_money_tv, "field 'mWithdrawCashMoneyTv'");
    // Only the back button and this text get listeners; the title, commit image and balance text
    // are bound as fields only.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mBackBt = null;
    target.mTitleTv = null;
    target.mCommitBt = null;
    target.mWithdrawCashMoneyTv = null;
    target.mRightTv = null;
  }
}
