/*
 * Fills the sixteen view fields of a MineOrderInfoHolder from its item view and nulls them again
 * in unbind. The fields are twelve text views, an image, two buttons and a relative layout.
 * ButterKnife.bind in the holder's constructor finds this class by name and calls bind with the
 * item view as source, so each id here must match the holder's @Bind annotations. Each field is
 * set by one find-then-cast pair, and the first failing lookup throws out of the holder's
 * constructor.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class MineOrderInfoHolder$$ViewBinder<T extends MineOrderInfoHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched into the shared local, then castView checks it against the field's type.
   * For example, a layout that made goodsLeft_btn a TextView would fail here rather than at first
   * use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orderNum_tv, "field 'orderNumTv'");
    target.orderNumTv = finder.castView(view, R.id.orderNum_tv, "field 'orderNumTv'");
    view = finder.findRequiredView(source, R.id.orderStatus_tv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.orderStatus_tv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.goodsLogo_iv, "field 'goodsLogoIv'");
    target.goodsLogoIv = finder.castView(view, R.id.goodsLogo_iv, "field 'goodsLogoIv'");
    view = finder.findRequiredView(source, R.id.goodsPrice_tv, "field 'goodsPriceTv'");
    target.goodsPriceTv = finder.castView(view, R.id.goodsPrice_tv, "field 'goodsPriceTv'");
    view = finder.findRequiredView(source, R.id.goodsMarketPrice_tv, "field 'goodsMarketPriceTv'");
    target.goodsMarketPriceTv = finder.castView(view, R.id.goodsMarketPrice_tv, "field 'goodsMarketPriceTv'");
    view = finder.findRequiredView(source, R.id.goodsType_tv, "field 'goodsTypeTv'");
    target.goodsTypeTv = finder.castView(view, R.id.goodsType_tv, "field 'goodsTypeTv'");
    view = finder.findRequiredView(source, R.id.goodsNum_tv, "field 'goodsNumTv'");
    target.goodsNumTv = finder.castView(view, R.id.goodsNum_tv, "field 'goodsNumTv'");
    view = finder.findRequiredView(source, R.id.goodsFreight_tv, "field 'goodsFreightTv'");
    target.goodsFreightTv = finder.castView(view, R.id.goodsFreight_tv, "field 'goodsFreightTv'");
    view = finder.findRequiredView(source, R.id.goodsPriceTag_tv, "field 'goodsPriceTagTv'");
    target.goodsPriceTagTv = finder.castView(view, R.id.goodsPriceTag_tv, "field 'goodsPriceTagTv'");
    // goodsPrice_tv, goodsPriceInt_tv and goodsPriceFloat_tv are three separate ids, and each is
    // bound to its own field.
    view = finder.findRequiredView(source, R.id.goodsPriceInt_tv, "field 'goodsPriceIntTv'");
    target.goodsPriceIntTv = finder.castView(view, R.id.goodsPriceInt_tv, "field 'goodsPriceIntTv'");
    view = finder.findRequiredView(source, R.id.goodsPriceFloat_tv, "field 'goodsPriceFloatTv'");
    target.goodsPriceFloatTv = finder.castView(view, R.id.goodsPriceFloat_tv, "field 'goodsPriceFloatTv'");
    view = finder.findRequiredView(source, R.id.goodsLeft_btn, "field 'goodsLeftBtn'");
    target.goodsLeftBtn = finder.castView(view, R.id.goodsLeft_btn, "field 'goodsLeftBtn'");
    view = finder.findRequiredView(source, R.id.goodsRight_btn, "field 'goodsRightBtn'");
    target.goodsRightBtn = finder.castView(view, R.id.goodsRight_btn, "field 'goodsRightBtn'");
    view = finder.findRequiredView(source, R.id.bottomBtnTack_rl, "field 'bottomBtnTackRl'");
    target.bottomBtnTackRl = finder.castView(view, R.id.bottomBtnTack_rl, "field 'bottomBtnTackRl'");
    // mineOrder_goodNum_tv and mineOrderGoodNum_tv are two different ids that differ only by an
    // underscore and casing. The first fills mineOrderGoodNumTv and the second fills
    // mineOrderGoodShowNumTv, so swapping them would put each view in the other field.
    view = finder.findRequiredView(source, R.id.mineOrder_goodNum_tv, "field 'mineOrderGoodNumTv'");
    target.mineOrderGoodNumTv = finder.castView(view, R.id.mineOrder_goodNum_tv, "field 'mineOrderGoodNumTv'");
    view = finder.findRequiredView(source, R.id.mineOrderGoodNum_tv, "field 'mineOrderGoodShowNumTv'");
    target.mineOrderGoodShowNumTv = finder.castView(view, R.id.mineOrderGoodNum_tv, "field 'mineOrderGoodShowNumTv'");
  }

  /**
   * Clears all sixteen fields set by bind, in the same order, so the holder no longer refers to
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.orderNumTv = null;
    target.orderStatusTv = null;
    target.goodsLogoIv = null;
    target.goodsPriceTv = null;
    target.goodsMarketPriceTv = null;
    target.goodsTypeTv = null;
    target.goodsNumTv = null;
    target.goodsFreightTv = null;
    target.goodsPriceTagTv = null;
    target.goodsPriceIntTv = null;
    target.goodsPriceFloatTv = null;
    target.goodsLeftBtn = null;
    target.goodsRightBtn = null;
    target.bottomBtnTackRl = null;
    target.mineOrderGoodNumTv = null;
    target.mineOrderGoodShowNumTv = null;
  }
}
