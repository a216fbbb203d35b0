/*
 * Connects the views of CommitOrderActivity's layout to that activity's fields and to its click
 * handler. bind looks up each view by id in source through the finder, casts it, and stores it in
 * the matching field of target. For seven of the views it also installs a
 * DebouncingOnClickListener that forwards the click to target.onClick, which tells the views apart
 * by id. unbind clears the same fields, so the activity may use them only between bind and unbind.
 */
package com.ralredor.lovebirds.ui.shop;

import android.view.View;

import com.ralredor.lovebirds.R;

/**
 * The bound on T lets this binder serve CommitOrderActivity or a subclass; it writes the fields
 * directly, so they must not be private and the binder must stay in the same package.
 */
public class CommitOrderActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.CommitOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, here the activity passed to ButterKnife.bind;
   * findRequiredView throws with the quoted description when an id is missing from the layout, so
   * binding stops there and the later fields stay unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call must come right after
    // its own lookup, before view is reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap calls onClick once; the clicked view is passed on so onClick can switch on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Views without a listener are only stored; the activity sets their text, state and visibility
    // itself.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt' and method 'onClick'");
    target.commitBt = finder.castView(view, R.id.commit_bt, "field 'commitBt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.choseAddress_tv, "field 'choseAddressTv'");
    target.choseAddressTv = finder.castView(view, R.id.choseAddress_tv, "field 'choseAddressTv'");
    view = finder.findRequiredView(source, R.id.choseAddress_ll, "field 'choseAddressLl' and method 'onClick'");
    target.choseAddressLl = finder.castView(view, R.id.choseAddress_ll, "field 'choseAddressLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.orderLogo_iv, "field 'orderLogoIv'");
    target.orderLogoIv = finder.castView(view, R.id.orderLogo_iv, "field 'orderLogoIv'");
    view = finder.findRequiredView(source, R.id.orderName_tv, "field 'orderNameTv'");
    target.orderNameTv = finder.castView(view, R.id.orderName_tv, "field 'orderNameTv'");
    view = finder.findRequiredView(source, R.id.orderPrice_tv, "field 'orderPriceTv'");
    target.orderPriceTv = finder.castView(view, R.id.orderPrice_tv, "field 'orderPriceTv'");
    view = finder.findRequiredView(source, R.id.buyNum_tv, "field 'buyNumTv'");
    target.buyNumTv = finder.castView(view, R.id.buyNum_tv, "field 'buyNumTv'");
    view = finder.findRequiredView(source, R.id.orderType_tv, "field 'orderTypeTv'");
    target.orderTypeTv = finder.castView(view, R.id.orderType_tv, "field 'orderTypeTv'");
    view = finder.findRequiredView(source, R.id.distributionType_tv, "field 'distributionTypeTv'");
    target.distributionTypeTv = finder.castView(view, R.id.distributionType_tv, "field 'distributionTypeTv'");
    view = finder.findRequiredView(source, R.id.freight_tv, "field 'freightTv'");
    target.freightTv = finder.castView(view, R.id.freight_tv, "field 'freightTv'");
    view = finder.findRequiredView(source, R.id.buyOrderNum_tv, "field 'buyOrderNumTv'");
    target.buyOrderNumTv = finder.castView(view, R.id.buyOrderNum_tv, "field 'buyOrderNumTv'");
    view = finder.findRequiredView(source, R.id.moneyInt_tv, "field 'moneyIntTv'");
    target.moneyIntTv = finder.castView(view, R.id.moneyInt_tv, "field 'moneyIntTv'");
    view = finder.findRequiredView(source, R.id.moneyFloat_tv, "field 'moneyFloatTv'");
    target.moneyFloatTv = finder.castView(view, R.id.moneyFloat_tv, "field 'moneyFloatTv'");
    view = finder.findRequiredView(source, R.id.buyerTip_edt, "field 'buyerTipEdt'");
    target.buyerTipEdt = finder.castView(view, R.id.buyerTip_edt, "field 'buyerTipEdt'");
    // aliPay_cbx and wxPay_cbx get no listener of their own; the activity changes their checked
    // state when the enclosing aliPay_ll or wxPay_ll is tapped.
    view = finder.findRequiredView(source, R.id.aliPay_cbx, "field 'aliPayCbx'");
    target.aliPayCbx = finder.castView(view, R.id.aliPay_cbx, "field 'aliPayCbx'");
    view = finder.findRequiredView(source, R.id.aliPay_ll, "field 'aliPayLl' and method 'onClick'");
    target.aliPayLl = finder.castView(view, R.id.aliPay_ll, "field 'aliPayLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.wxPay_cbx, "field 'wxPayCbx'");
    target.wxPayCbx = finder.castView(view, R.id.wxPay_cbx, "field 'wxPayCbx'");
    view = finder.findRequiredView(source, R.id.wxPay_ll, "field 'wxPayLl' and method 'onClick'");
    target.wxPayLl = finder.castView(view, R.id.wxPay_ll, "field 'wxPayLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // quiltPay_btn gets its listener while the activity still has it disabled; a disabled view
    // does not deliver clicks, so onClick sees this button only after the activity enables it.
    view = finder.findRequiredView(source, R.id.quiltPay_btn, "field 'quiltPayBtn' and method 'onClick'");
    target.quiltPayBtn = finder.castView(view, R.id.quiltPay_btn, "field 'quiltPayBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.needPayInt_tv, "field 'needPayIntTv'");
    target.needPayIntTv = finder.castView(view, R.id.needPayInt_tv, "field 'needPayIntTv'");
    view = finder.findRequiredView(source, R.id.needPayFloat_tv, "field 'needPayFloatTv'");
    target.needPayFloatTv = finder.castView(view, R.id.needPayFloat_tv, "field 'needPayFloatTv'");
    view = finder.findRequiredView(source, R.id.numToBuy_tv, "field 'numToBuyTv'");
    target.numToBuyTv = finder.castView(view, R.id.numToBuy_tv, "field 'numToBuyTv'");
    view = finder.findRequiredView(source, R.id.itemAddressUserName_tv, "field 'itemAddressUserNameTv'");
    target.itemAddressUserNameTv = finder.castView(view, R.id.itemAddressUserName_tv, "field 'itemAddressUserNameTv'");
    view = finder.findRequiredView(source, R.id.addressUserPhone_tv, "field 'addressUserPhoneTv'");
    target.addressUserPhoneTv = finder.castView(view, R.id.addressUserPhone_tv, "field 'addressUserPhoneTv'");
    view = finder.findRequiredView(source, R.id.itemAddressRegion_tv, "field 'itemAddressRegionTv'");
    target.itemAddressRegionTv = finder.castView(view, R.id.itemAddressRegion_tv, "field 'itemAddressRegionTv'");
    // userAddressTack_ll and choseAddress_ll both forward to onClick; the activity shows one and
    // sets the other to GONE, so only the visible one can be tapped.
    view = finder.findRequiredView(source, R.id.userAddressTack_ll, "field 'userAddressTackLl' and method 'onClick'");
    target.userAddressTackLl = finder.castView(view, R.id.userAddressTack_ll, "field 'userAddressTackLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Clears each field set in bind so the activity stops holding the views; the click listeners
   * remain on the views, and any field read after this call is null.
   */
  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.choseAddressTv = null;
    target.choseAddressLl = null;
    target.orderLogoIv = null;
    target.orderNameTv = null;
    target.orderPriceTv = null;
    target.buyNumTv = null;
    target.orderTypeTv = null;
    target.distributionTypeTv = null;
    target.freightTv = null;
    target.buyOrderNumTv = null;
    target.moneyIntTv = null;
    target.moneyFloatTv = null;
    target.buyerTipEdt = null;
    target.aliPayCbx = null;
    target.aliPayLl = null;
    target.wxPayCbx = null;
    target.wxPayLl = null;
    target.quiltPayBtn = null;
    target.needPayIntTv = null;
    target.needPayFloatTv = null;
    target.numToBuyTv = null;
    target.itemAddressUserNameTv = null;
    target.addressUserPhoneTv = null;
    target.itemAddressRegionTv = null;
    target.userAddressTackLl = null;
  }
}
