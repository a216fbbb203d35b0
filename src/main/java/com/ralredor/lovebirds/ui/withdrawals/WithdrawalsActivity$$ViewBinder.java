/*
 * Connects WithdrawalsActivity to its layout. bind() finds each required view by id in source,
 * casts it to the type of the target field and assigns it. It also sends clicks on six views to
 * the activity's single onClick, which tells them apart by view id. unbind() later clears the same
 * fields so the activity no longer holds its views. The target's fields are package-private, so
 * this class must stay in the activity's package to assign them.
 */
package com.ralredor.lovebirds.ui.withdrawals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

/**
 * Works for any subclass of WithdrawalsActivity through T. Every field it writes must be declared
 * on the activity with a type that castView can produce from the view.
 */
public class WithdrawalsActivity$$ViewBinder<T extends WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The third argument of each lookup names the field or method. findRequiredView puts that text
   * in its error when the layout lacks the id, so a missing view fails here during binding rather
   * than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // The debouncing listener drops rapid repeat clicks, so one tap leads to one call to
    // target.onClick, which then switches on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.typeIcon_iv, "field 'typeIconIv'");
    target.typeIconIv = finder.castView(view, R.id.typeIcon_iv, "field 'typeIconIv'");
    view = finder.findRequiredView(source, R.id.choseAccount_rl, "field 'choseAccountRl' and method 'onClick'");
    target.choseAccountRl = finder.castView(view, R.id.choseAccount_rl, "field 'choseAccountRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.quiltCodeEdt, "field 'quiltCodeEdt'");
    target.quiltCodeEdt = finder.castView(view, R.id.quiltCodeEdt, "field 'quiltCodeEdt'");
    view = finder.findRequiredView(source, R.id.getWdlsCode_tv, "field 'getWdlsCodeTv' and method 'onClick'");
    target.getWdlsCodeTv = finder.castView(view, R.id.getWdlsCode_tv, "field 'getWdlsCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cashMoneyTv, "field 'cashMoneyTv'");
    target.cashMoneyTv = finder.castView(view, R.id.cashMoneyTv, "field 'cashMoneyTv'");
    view = finder.findRequiredView(source, R.id.cashMoneyEdt, "field 'cashMoneyEdt'");
    target.cashMoneyEdt = finder.castView(view, R.id.cashMoneyEdt, "field 'cashMoneyEdt'");
    view = finder.findRequiredView(source, R.id.lessWldsMoney_tv, "field 'lessWldsMoneyTv'");
    target.lessWldsMoneyTv = finder.castView(view, R.id.lessWldsMoney_tv, "field 'lessWldsMoneyTv'");
    view = finder.findRequiredView(source, R.id.canWithDrawalsMoney_tv, "field 'canWithDrawalsMoneyTv'");
    target.canWithDrawalsMoneyTv = finder.castView(view, R.id.canWithDrawalsMoney_tv, "field 'canWithDrawalsMoneyTv'");
    view = finder.findRequiredView(source, R.id.withDrawAll_tv, "field 'withDrawAllTv' and method 'onClick'");
    target.withDrawAllTv = finder.castView(view, R.id.withDrawAll_tv, "field 'withDrawAllTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.commitWithDrawalsBtn, "field 'commitWithDrawalsBtn' and method 'onClick'");
    target.commitWithDrawalsBtn = finder.castView(view, R.id.commitWithDrawalsBtn, "field 'commitWithDrawalsBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.warmTips_tv, "field 'warmTipsTv'");
    target.warmTipsTv = finder.castView(view, R.id.warmTips_tv, "field 'warmTipsTv'");
    view = finder.findRequiredView(source, R.id.accountNum_tv, "field 'accountNumTv'");
    target.accountNumTv = finder.castView(view, R.id.accountNum_tv, "field 'accountNumTv'");
    view = finder.findRequiredView(source, R.id.accountMobile_tv, "field 'accountMobileTv'");
    target.accountMobileTv = finder.castView(view, R.id.accountMobile_tv, "field 'accountMobileTv'");
    view = finder.findRequiredView(source, R.id.quiltCode_tv, "field 'quiltCodeTv'");
    target.quiltCodeTv = finder.castView(view, R.id.quiltCode_tv, "field 'quiltCodeTv'");
    // back_bt has a click handler but no field, so it gets only a listener, and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears all 16 fields that bind assigned. Click listeners stay on the views, but once the
   * fields are null the activity no longer reaches them.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightTv = null;
    target.typeIconIv = null;
    target.choseAccountRl = null;
    target.quiltCodeEdt = null;
    target.getWdlsCodeTv = null;
    target.cashMoneyTv = null;
    target.cashMoneyEdt = null;
    target.lessWldsMoneyTv = null;
    target.canWithDrawalsMoneyTv = null;
    target.withDrawAllTv = null;
    target.commitWithDrawalsBtn = null;
    target.warmTipsTv = null;
    target.accountNumTv = null;
    target.accountMobileTv = null;
    target.quiltCodeTv = null;
  }
}
