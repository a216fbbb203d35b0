/*
 * Connects WithDrawalsDetActivity's layout to its fields. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. It then hooks the back button
 * to the activity's onClick. unbind nulls those same fields so the activity no longer holds the
 * views, and it leaves the back button's listener in place. bind must run after the target's
 * layout is set, because every lookup here is required.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class WithDrawalsDetActivity$$ViewBinder<T extends WithDrawalsDetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats each id as mandatory. The quoted text names the field in the error
    // raised when a view is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.withDrawNum_tv, "field 'withDrawNumTv'");
    target.withDrawNumTv = finder.castView(view, R.id.withDrawNum_tv, "field 'withDrawNumTv'");
    view = finder.findRequiredView(source, R.id.userId_tv, "field 'userIdTv'");
    target.userIdTv = finder.castView(view, R.id.userId_tv, "field 'userIdTv'");
    view = finder.findRequiredView(source, R.id.withDrawType_tv, "field 'withDrawTypeTv'");
    target.withDrawTypeTv = finder.castView(view, R.id.withDrawType_tv, "field 'withDrawTypeTv'");
    view = finder.findRequiredView(source, R.id.withDrawWay_tv, "field 'withDrawWayTv'");
    target.withDrawWayTv = finder.castView(view, R.id.withDrawWay_tv, "field 'withDrawWayTv'");
    view = finder.findRequiredView(source, R.id.withDrawAccount_tv, "field 'withDrawAccountTv'");
    target.withDrawAccountTv = finder.castView(view, R.id.withDrawAccount_tv, "field 'withDrawAccountTv'");
    view = finder.findRequiredView(source, R.id.withDrawRecMoney_tv, "field 'withDrawRecMoneyTv'");
    target.withDrawRecMoneyTv = finder.castView(view, R.id.withDrawRecMoney_tv, "field 'withDrawRecMoneyTv'");
    view = finder.findRequiredView(source, R.id.withDrawCastMoney_tv, "field 'withDrawCastMoneyTv'");
    target.withDrawCastMoneyTv = finder.castView(view, R.id.withDrawCastMoney_tv, "field 'withDrawCastMoneyTv'");
    view = finder.findRequiredView(source, R.id.beginWithDrawDate_tv, "field 'beginWithDrawDateTv'");
    target.beginWithDrawDateTv = finder.castView(view, R.id.beginWithDrawDate_tv, "field 'beginWithDrawDateTv'");
    view = finder.findRequiredView(source, R.id.withDrawState_tv, "field 'withDrawStateTv'");
    target.withDrawStateTv = finder.castView(view, R.id.withDrawState_tv, "field 'withDrawStateTv'");
    // The back button gets no field; it is looked up only to attach a listener. target is final so
    // the anonymous listener can capture it.
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    // DebouncingOnClickListener suppresses taps that arrive while a previous click is still being
    // handled, so a quick double tap does not run onClick twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the ten view fields are cleared; onClick needs no field and stays reachable through the
    // listener.
    target.titleTv = null;
    target.withDrawNumTv = null;
    target.userIdTv = null;
    target.withDrawTypeTv = null;
    target.withDrawWayTv = null;
    target.withDrawAccountTv = null;
    target.withDrawRecMoneyTv = null;
    target.withDrawCastMoneyTv = null;
    target.beginWithDrawDateTv = null;
    target.withDrawStateTv = null;
  }
}
