/*
 * Binds the checkbox, logo, name, price and income views of a share-goods row to a ShareShopHolder
 * and nulls them on unbind. Each id in bind must exist in the row with a matching widget type, or
 * binding stops with an error naming the quoted field.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class ShareShopHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.ShareShopHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // shareGoods_cbx must be a CheckBox, since castView is checked against the target's CheckBox
    // field.
    view = finder.findRequiredView(source, R.id.shareGoods_cbx, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.shareGoods_cbx, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.shareGoodsLogo_iv, "field 'shareGoodsLogoIv'");
    target.shareGoodsLogoIv = finder.castView(view, R.id.shareGoodsLogo_iv, "field 'shareGoodsLogoIv'");
    view = finder.findRequiredView(source, R.id.shareGoodsName_tv, "field 'shareGoodsNameTv'");
    target.shareGoodsNameTv = finder.castView(view, R.id.shareGoodsName_tv, "field 'shareGoodsNameTv'");
    view = finder.findRequiredView(source, R.id.shareGoodsPrices_tv, "field 'shareGoodsPricesTv'");
    target.shareGoodsPricesTv = finder.castView(view, R.id.shareGoodsPrices_tv, "field 'shareGoodsPricesTv'");
    view = finder.findRequiredView(source, R.id.shareGoodsIncome_tv, "field 'shareGoodsIncomeTv'");
    target.shareGoodsIncomeTv = finder.castView(view, R.id.shareGoodsIncome_tv, "field 'shareGoodsIncomeTv'");
  }

  @Override
  public void unbind(T target) {
    target.mCheckBox = null;
    target.shareGoodsLogoIv = null;
    target.shareGoodsNameTv = null;
    target.shareGoodsPricesTv = null;
    target.shareGoodsIncomeTv = null;
  }
}
