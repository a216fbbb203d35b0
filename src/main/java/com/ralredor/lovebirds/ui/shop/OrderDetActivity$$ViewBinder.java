/*
 * Wires OrderDetActivity's layout views into its annotated fields and routes three buttons' clicks
 * to its onClick method, in the form ButterKnife's annotation processor produces for @Bind and
 * @OnClick. ButterKnife.bind(this) in the activity reaches this class's bind after the content
 * view is set, so every id looked up must already exist in the inflated layout. bind and unbind
 * share only the target's fields: bind fills all twenty-six and unbind sets the same twenty-six
 * back to null.
 */
package com.ralredor.lovebirds.ui.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

/**
 * The type parameter is bounded by OrderDetActivity so the code can write the target's fields and
 * call onClick directly, which needs those members to be non-private and visible from this
 * package.
 */
public class OrderDetActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.OrderDetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is resolved from source through the finder, which lets the same code serve an
     * activity or a view root, and is then cast to the field's declared type. The quoted
     * description is used only to build the error message when a lookup or cast fails. A missing
     * required id stops binding with an exception at that step, leaving every later field unset.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is both a field and a click source, so its description names both, and
        // the same view reference is reused for the listener below before view is overwritten.
        view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
        target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
        // DebouncingOnClickListener suppresses a click that follows another too quickly. doClick
        // forwards to the single onClick handler, which tells the back, left and right buttons
        // apart by view id.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        // Plain fields from here on get no listener. The cast only has to match the field's type,
        // so a layout where title_tv is a Button would still bind, since Button extends TextView.
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'");
        target.commitBt = finder.castView(view, R.id.commit_bt, "field 'commitBt'");
        view = finder.findRequiredView(source, R.id.orderDetState_tv, "field 'orderDetStateTv'");
        target.orderDetStateTv = finder.castView(view, R.id.orderDetState_tv, "field 'orderDetStateTv'");
        view = finder.findRequiredView(source, R.id.orderUserNum_tv, "field 'orderUserNumTv'");
        target.orderUserNumTv = finder.castView(view, R.id.orderUserNum_tv, "field 'orderUserNumTv'");
        view = finder.findRequiredView(source, R.id.orderUserPhoneNum_tv, "field 'orderUserPhoneNumTv'");
        target.orderUserPhoneNumTv = finder.castView(view, R.id.orderUserPhoneNum_tv, "field 'orderUserPhoneNumTv'");
        view = finder.findRequiredView(source, R.id.orderDetAddress_id, "field 'orderDetAddressId'");
        target.orderDetAddressId = finder.castView(view, R.id.orderDetAddress_id, "field 'orderDetAddressId'");
        view = finder.findRequiredView(source, R.id.orderDetLogo_iv, "field 'orderDetLogoIv'");
        target.orderDetLogoIv = finder.castView(view, R.id.orderDetLogo_iv, "field 'orderDetLogoIv'");
        view = finder.findRequiredView(source, R.id.orderDetGoodsNum_tv, "field 'orderDetGoodsNumTv'");
        target.orderDetGoodsNumTv = finder.castView(view, R.id.orderDetGoodsNum_tv, "field 'orderDetGoodsNumTv'");
        view = finder.findRequiredView(source, R.id.orderDetprice_tv, "field 'orderDetpriceTv'");
        target.orderDetpriceTv = finder.castView(view, R.id.orderDetprice_tv, "field 'orderDetpriceTv'");
        view = finder.findRequiredView(source, R.id.orderDetMarketPrice_tv, "field 'orderDetMarketPriceTv'");
        target.orderDetMarketPriceTv = finder.castView(view, R.id.orderDetMarketPrice_tv, "field 'orderDetMarketPriceTv'");
        view = finder.findRequiredView(source, R.id.goodsDetType_tv, "field 'goodsDetTypeTv'");
        target.goodsDetTypeTv = finder.castView(view, R.id.goodsDetType_tv, "field 'goodsDetTypeTv'");
        view = finder.findRequiredView(source, R.id.goodsDetNum_tv, "field 'goodsDetNumTv'");
        target.goodsDetNumTv = finder.castView(view, R.id.goodsDetNum_tv, "field 'goodsDetNumTv'");
        view = finder.findRequiredView(source, R.id.goodsPriceCount_tv, "field 'goodsPriceCountTv'");
        target.goodsPriceCountTv = finder.castView(view, R.id.goodsPriceCount_tv, "field 'goodsPriceCountTv'");
        view = finder.findRequiredView(source, R.id.goodDetPreight_tv, "field 'goodDetPreightTv'");
        target.goodDetPreightTv = finder.castView(view, R.id.goodDetPreight_tv, "field 'goodDetPreightTv'");
        view = finder.findRequiredView(source, R.id.realPay_tv, "field 'realPayTv'");
        target.realPayTv = finder.castView(view, R.id.realPay_tv, "field 'realPayTv'");
        view = finder.findRequiredView(source, R.id.orderDetProfit_tv, "field 'orderDetProfitTv'");
        target.orderDetProfitTv = finder.castView(view, R.id.orderDetProfit_tv, "field 'orderDetProfitTv'");
        view = finder.findRequiredView(source, R.id.orderDetOrderNum_tv, "field 'orderDetOrderNumTv'");
        target.orderDetOrderNumTv = finder.castView(view, R.id.orderDetOrderNum_tv, "field 'orderDetOrderNumTv'");
        view = finder.findRequiredView(source, R.id.orderCreatData_tv, "field 'orderCreatDataTv'");
        target.orderCreatDataTv = finder.castView(view, R.id.orderCreatData_tv, "field 'orderCreatDataTv'");
        view = finder.findRequiredView(source, R.id.orderDetUserId_tv, "field 'orderDetUserIdTv'");
        target.orderDetUserIdTv = finder.castView(view, R.id.orderDetUserId_tv, "field 'orderDetUserIdTv'");
        view = finder.findRequiredView(source, R.id.orderDetPayType_tv, "field 'orderDetPayTypeTv'");
        target.orderDetPayTypeTv = finder.castView(view, R.id.orderDetPayType_tv, "field 'orderDetPayTypeTv'");
        view = finder.findRequiredView(source, R.id.companyFreight_tv, "field 'companyFreightTv'");
        target.companyFreightTv = finder.castView(view, R.id.companyFreight_tv, "field 'companyFreightTv'");
        view = finder.findRequiredView(source, R.id.realPayTack_ll, "field 'realPayTackLl'");
        target.realPayTackLl = finder.castView(view, R.id.realPayTack_ll, "field 'realPayTackLl'");
        // The left and right action buttons follow the back button's pattern: the field is bound
        // first, then the forwarding listener is attached to the same view.
        view = finder.findRequiredView(source, R.id.goodsLeft_btn, "field 'goodsLeftBtn' and method 'onClick'");
        target.goodsLeftBtn = finder.castView(view, R.id.goodsLeft_btn, "field 'goodsLeftBtn'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.goodsRight_btn, "field 'goodsRightBtn' and method 'onClick'");
        target.goodsRightBtn = finder.castView(view, R.id.goodsRight_btn, "field 'goodsRightBtn'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.bottomBtnTack_rl, "field 'bottomBtnTackRl'");
        target.bottomBtnTackRl = finder.castView(view, R.id.bottomBtnTack_rl, "field 'bottomBtnTackRl'");
      }

  /**
   * Clears exactly the fields bind set, so the activity stops holding its views after unbinding.
   * The click listeners are not removed and stay on the views, still referring to the target.
   */
  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.orderDetStateTv = null;
    target.orderUserNumTv = null;
    target.orderUserPhoneNumTv = null;
    target.orderDetAddressId = null;
    target.orderDetLogoIv = null;
    target.orderDetGoodsNumTv = null;
    target.orderDetpriceTv = null;
    target.orderDetMarketPriceTv = null;
    target.goodsDetTypeTv = null;
    target.goodsDetNumTv = null;
    target.goodsPriceCountTv = null;
    target.goodDetPreightTv = null;
    target.realPayTv = null;
    target.orderDetProfitTv = null;
    target.orderDetOrderNumTv = null;
    target.orderCreatDataTv = null;
    target.orderDetUserIdTv = null;
    target.orderDetPayTypeTv = null;
    target.companyFreightTv = null;
    target.realPayTackLl = null;
    target.goodsLeftBtn = null;
    target.goodsRightBtn = null;
    target.bottomBtnTackRl = null;
  }
}
