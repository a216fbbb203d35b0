/*
 * Binds a shop item's icon, title, price and inventory views to a ShopHolder and clears them on
 * unbind.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class ShopHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.holder.ShopHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up once and cast to the field's type; a missing id or wrong widget class
    // stops binding with an error quoting the field name, leaving later fields unset.
    view = finder.findRequiredView(source, R.id.shop_icon_iv, "field 'shopIconIv'");
    target.shopIconIv = finder.castView(view, R.id.shop_icon_iv, "field 'shopIconIv'");
    view = finder.findRequiredView(source, R.id.shop_title_tv, "field 'shopTitleTv'");
    target.shopTitleTv = finder.castView(view, R.id.shop_title_tv, "field 'shopTitleTv'");
    view = finder.findRequiredView(source, R.id.shop_price_tv, "field 'shopPriceTv'");
    target.shopPriceTv = finder.castView(view, R.id.shop_price_tv, "field 'shopPriceTv'");
    view = finder.findRequiredView(source, R.id.shop_inventory_tv, "field 'shopInventoryTv'");
    target.shopInventoryTv = finder.castView(view, R.id.shop_inventory_tv, "field 'shopInventoryTv'");
  }

  @Override
  public void unbind(T target) {
    target.shopIconIv = null;
    target.shopTitleTv = null;
    target.shopPriceTv = null;
    target.shopInventoryTv = null;
  }
}
