/*
 * Binds the pay screen's layout views onto a PayActivity and clears them again. bind looks up each
 * required id in source, casts it to the field's type and stores it on target. Four views also get
 * a click listener that forwards to target.onClick, which tells them apart by view id. unbind
 * nulls the same fields, so bind must run before the activity touches any of them.
 */
package com.ralredor.lovebirds.ui.shop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

/**
 * The bound type is generic over PayActivity subclasses, and it writes the activity's
 * package-private fields directly, so it has to stay in the same package as PayActivity.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, in layout-lookup order; any missing id or wrong view type stops binding at
   * that view, and the fields after it are never set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused only for views that need both a field and a click listener, so the listener is
    // attached to the same instance that was stored.
    View view;
    // findRequiredView fails with this description when the id is absent from source, so the
    // layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    // castView checks the view against the field's declared type and fails with the description if
    // it does not match.
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    // The debouncing listener drops a click that comes right after another, before clicks are
    // re-enabled on the main thread, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured as final, so the listener keeps a reference to the activity until the
        // view itself is released.
        target.onClick(p0);
      }
    });
    // The following views are field-only: they are looked up and cast in one expression and get no
    // listener.
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.commitBt = finder.castView(finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
    target.itemAddressUserNameTv = finder.castView(finder.findRequiredView(source, R.id.itemAddressUserName_tv, "field 'itemAddressUserNameTv'"), R.id.itemAddressUserName_tv, "field 'itemAddressUserNameTv'");
    target.addressUserPhoneTv = finder.castView(finder.findRequiredView(source, R.id.addressUserPhone_tv, "field 'addressUserPhoneTv'"), R.id.addressUserPhone_tv, "field 'addressUserPhoneTv'");
    target.itemAddressRegionTv = finder.castView(finder.findRequiredView(source, R.id.itemAddressRegion_tv, "field 'itemAddressRegionTv'"), R.id.itemAddressRegion_tv, "field 'itemAddressRegionTv'");
    target.userAddressTackLl = finder.castView(finder.findRequiredView(source, R.id.userAddressTack_ll, "field 'userAddressTackLl'"), R.id.userAddressTack_ll, "field 'userAddressTackLl'");
    target.choseAddressTv = finder.castView(finder.findRequiredView(source, R.id.choseAddress_tv, "field 'choseAddressTv'"), R.id.choseAddress_tv, "field 'choseAddressTv'");
    target.choseAddressLl = finder.castView(finder.findRequiredView(source, R.id.choseAddress_ll, "field 'choseAddressLl'"), R.id.choseAddress_ll, "field 'choseAddressLl'");
    target.orderLogoIv = finder.castView(finder.findRequiredView(source, R.id.orderLogo_iv, "field 'orderLogoIv'"), R.id.orderLogo_iv, "field 'orderLogoIv'");
    target.orderNameTv = finder.castView(finder.findRequiredView(source, R.id.orderName_tv, "field 'orderNameTv'"), R.id.orderName_tv, "field 'orderNameTv'");
    target.orderPriceTv = finder.castView(finder.findRequiredView(source, R.id.orderPrice_tv, "field 'orderPriceTv'"), R.id.orderPrice_tv, "field 'orderPriceTv'");
    target.buyNumTv = finder.castView(finder.findRequiredView(source, R.id.buyNum_tv, "field 'buyNumTv'"), R.id.buyNum_tv, "field 'buyNumTv'");
    target.orderTypeTv = finder.castView(finder.findRequiredView(source, R.id.orderType_tv, "field 'orderTypeTv'"), R.id.orderType_tv, "field 'orderTypeTv'");
    target.distributionTypeTv = finder.castView(finder.findRequiredView(source, R.id.distributionType_tv, "field 'distributionTypeTv'"), R.id.distributionType_tv, "field 'distributionTypeTv'");
    target.freightTv = finder.castView(finder.findRequiredView(source, R.id.freight_tv, "field 'freightTv'"), R.id.freight_tv, "field 'freightTv'");
    target.buyOrderNumTv = finder.castView(finder.findRequiredView(source, R.id.buyOrderNum_tv, "field 'buyOrderNumTv'"), R.id.buyOrderNum_tv, "field 'buyOrderNumTv'");
    target.moneyIntTv = finder.castView(finder.findRequiredView(source, R.id.moneyInt_tv, "field 'moneyIntTv'"), R.id.moneyInt_tv, "field 'moneyIntTv'");
    target.moneyFloatTv = finder.castView(finder.findRequiredView(source, R.id.moneyFloat_tv, "field 'moneyFloatTv'"), R.id.moneyFloat_tv, "field 'moneyFloatTv'");
    target.buyerTipEdt = finder.castView(finder.findRequiredView(source, R.id.buyerTip_edt, "field 'buyerTipEdt'"), R.id.buyerTip_edt, "field 'buyerTipEdt'");
    // The checkbox itself has no listener; the payment choice is made by clicking its enclosing
    // row, bound next.
    target.aliPayCbx = finder.castView(finder.findRequiredView(source, R.id.aliPay_cbx, "field 'aliPayCbx'"), R.id.aliPay_cbx, "field 'aliPayCbx'");
    // Clicking the Alipay row makes onClick set the payment type to 1 and swap the two checkboxes.
    view = finder.findRequiredView(source, R.id.aliPay_ll, "field 'aliPayLl' and method 'onClick'");
    target.aliPayLl = finder.castView(view, R.id.aliPay_ll, "field 'aliPayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wxPayCbx = finder.castView(finder.findRequiredView(source, R.id.wxPay_cbx, "field 'wxPayCbx'"), R.id.wxPay_cbx, "field 'wxPayCbx'");
    // Clicking the WeChat row makes onClick set the payment type to 2.
    view = finder.findRequiredView(source, R.id.wxPay_ll, "field 'wxPayLl' and method 'onClick'");
    target.wxPayLl = finder.castView(view, R.id.wxPay_ll, "field 'wxPayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button's click sends the order and the chosen payment type to the presenter through
    // onClick.
    view = finder.findRequiredView(source, R.id.quiltPay_btn, "field 'quiltPayBtn' and method 'onClick'");
    target.quiltPayBtn = finder.castView(view, R.id.quiltPay_btn, "field 'quiltPayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.numToBuyTv = finder.castView(finder.findRequiredView(source, R.id.numToBuy_tv, "field 'numToBuyTv'"), R.id.numToBuy_tv, "field 'numToBuyTv'");
    target.needPayIntTv = finder.castView(finder.findRequiredView(source, R.id.needPayInt_tv, "field 'needPayIntTv'"), R.id.needPayInt_tv, "field 'needPayIntTv'");
    target.needPayFloatTv = finder.castView(finder.findRequiredView(source, R.id.needPayFloat_tv, "field 'needPayFloatTv'"), R.id.needPayFloat_tv, "field 'needPayFloatTv'");
  }

  /**
   * Clears exactly the fields set in bind, so the activity no longer holds the views; the click
   * listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.itemAddressUserNameTv = null;
    target.addressUserPhoneTv = null;
    target.itemAddressRegionTv = null;
    target.userAddressTackLl = null;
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
    target.numToBuyTv = null;
    target.needPayIntTv = null;
    target.needPayFloatTv = null;
  }
}
