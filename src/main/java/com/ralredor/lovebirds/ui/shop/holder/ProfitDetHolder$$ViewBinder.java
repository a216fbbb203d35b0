/*
 * Fills the four text fields of a ProfitDetHolder from its item view and clears them in unbind.
 * ButterKnife.bind in the holder's constructor finds this class by name, so the ids here must
 * match the holder's @Bind annotations.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class ProfitDetHolder$$ViewBinder<T extends ProfitDetHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the four lookups is required, so one missing id throws with the field's name and the
   * holder is never built.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemOrderNum_tv, "field 'itemOrderNumTv'");
    target.itemOrderNumTv = finder.castView(view, R.id.itemOrderNum_tv, "field 'itemOrderNumTv'");
    view = finder.findRequiredView(source, R.id.itemBuyUserId_tv, "field 'itemBuyUserIdTv'");
    target.itemBuyUserIdTv = finder.castView(view, R.id.itemBuyUserId_tv, "field 'itemBuyUserIdTv'");
    view = finder.findRequiredView(source, R.id.itemOrderPrice_tv, "field 'itemOrderPriceTv'");
    target.itemOrderPriceTv = finder.castView(view, R.id.itemOrderPrice_tv, "field 'itemOrderPriceTv'");
    view = finder.findRequiredView(source, R.id.itemProfitCount_tv, "field 'itemProfitCountTv'");
    target.itemProfitCountTv = finder.castView(view, R.id.itemProfitCount_tv, "field 'itemProfitCountTv'");
  }

  @Override public void unbind(T target) {
    target.itemOrderNumTv = null;
    target.itemBuyUserIdTv = null;
    target.itemOrderPriceTv = null;
    target.itemProfitCountTv = null;
  }
}
