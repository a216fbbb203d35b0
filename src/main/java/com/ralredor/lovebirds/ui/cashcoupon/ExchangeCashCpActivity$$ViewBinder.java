/*
 * Looks up the exchange screen's views by id and stores them in the activity's fields. It routes
 * taps on the exchange and back buttons to the activity's onClick(View) through debouncing
 * listeners. bind must run before those fields are read. unbind clears only the four fields and
 * leaves the listeners on the views.
 */
package com.ralredor.lovebirds.ui.cashcoupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class ExchangeCashCpActivity$$ViewBinder<T extends ExchangeCashCpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.exchangeNumEdt, "field 'exchangeNumEdt'");
    target.exchangeNumEdt = finder.castView(view, R.id.exchangeNumEdt, "field 'exchangeNumEdt'");
    // The description string names both the field and the handler, so the error findRequiredView
    // raises for an absent id says what needed it.
    view = finder.findRequiredView(source, R.id.exchangeBtn, "field 'exchangeBtn' and method 'onClick'");
    target.exchangeBtn = finder.castView(view, R.id.exchangeBtn, "field 'exchangeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.wammerTipsTv, "field 'wammerTipsTv'");
    target.wammerTipsTv = finder.castView(view, R.id.wammerTipsTv, "field 'wammerTipsTv'");
    // The back button gets a click listener but no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.exchangeNumEdt = null;
    target.exchangeBtn = null;
    target.wammerTipsTv = null;
  }
}
