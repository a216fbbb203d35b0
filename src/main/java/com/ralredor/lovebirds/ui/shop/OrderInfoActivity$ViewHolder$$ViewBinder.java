/*
 * Binds the twelve views of the order dialog into an OrderInfoActivity.ViewHolder through
 * ButterKnife. source is the dialog's inflated root, handed over when the ViewHolder constructor
 * calls ButterKnife.bind, and each view is found by id and cast to its field's type. No listeners
 * are set here; the activity attaches them to these fields later, so bind has to finish first.
 */
package com.ralredor.lovebirds.ui.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.flowlayout.TagFlowLayout;

public class OrderInfoActivity$ViewHolder$$ViewBinder<T extends OrderInfoActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView fails if the id is missing from the inflated dialog view, and the
    // quoted text names the field in that error; castView fails with the same text when the view's
    // class does not match the field.
    View view;
    view = finder.findRequiredView(source, R.id.commitOrderDialogClose_iv, "field 'commitOrderDialogCloseIv'");
    target.commitOrderDialogCloseIv = finder.castView(view, R.id.commitOrderDialogClose_iv, "field 'commitOrderDialogCloseIv'");
    view = finder.findRequiredView(source, R.id.orderLogo_iv, "field 'orderLogoIv'");
    target.orderLogoIv = finder.castView(view, R.id.orderLogo_iv, "field 'orderLogoIv'");
    view = finder.findRequiredView(source, R.id.orderName_tv, "field 'orderNameTv'");
    target.orderNameTv = finder.castView(view, R.id.orderName_tv, "field 'orderNameTv'");
    view = finder.findRequiredView(source, R.id.orderPrice_tv, "field 'orderPriceTv'");
    target.orderPriceTv = finder.castView(view, R.id.orderPrice_tv, "field 'orderPriceTv'");
    view = finder.findRequiredView(source, R.id.marketPrice_tv, "field 'marketPriceTv'");
    target.marketPriceTv = finder.castView(view, R.id.marketPrice_tv, "field 'marketPriceTv'");
    view = finder.findRequiredView(source, R.id.sellCount_tv, "field 'sellCountTv'");
    target.sellCountTv = finder.castView(view, R.id.sellCount_tv, "field 'sellCountTv'");
    // orderTypeTfl is a TagFlowLayout, and the activity later gives it the spec tag adapter and a
    // select listener.
    view = finder.findRequiredView(source, R.id.orderType_Tfl, "field 'orderTypeTfl'");
    target.orderTypeTfl = finder.castView(view, R.id.orderType_Tfl, "field 'orderTypeTfl'");
    view = finder.findRequiredView(source, R.id.reduce_tv, "field 'reduceTv'");
    target.reduceTv = finder.castView(view, R.id.reduce_tv, "field 'reduceTv'");
    view = finder.findRequiredView(source, R.id.orderSelectNum_tv, "field 'orderSelectNumTv'");
    target.orderSelectNumTv = finder.castView(view, R.id.orderSelectNum_tv, "field 'orderSelectNumTv'");
    view = finder.findRequiredView(source, R.id.plusTv, "field 'plusTv'");
    target.plusTv = finder.castView(view, R.id.plusTv, "field 'plusTv'");
    view = finder.findRequiredView(source, R.id.orderNumHave_Tv, "field 'orderNumHaveTv'");
    target.orderNumHaveTv = finder.castView(view, R.id.orderNumHave_Tv, "field 'orderNumHaveTv'");
    view = finder.findRequiredView(source, R.id.quiltCommitOrder_btn, "field 'quiltCommitOrderBtn'");
    target.quiltCommitOrderBtn = finder.castView(view, R.id.quiltCommitOrder_btn, "field 'quiltCommitOrderBtn'");
  }

  /**
   * Nulls every view field so the holder no longer references the dialog views; nothing here
   * detaches listeners.
   */
  @Override
  public void unbind(T target) {
    target.commitOrderDialogCloseIv = null;
    target.orderLogoIv = null;
    target.orderNameTv = null;
    target.orderPriceTv = null;
    target.marketPriceTv = null;
    target.sellCountTv = null;
    target.orderTypeTfl = null;
    target.reduceTv = null;
    target.orderSelectNumTv = null;
    target.plusTv = null;
    target.orderNumHaveTv = null;
    target.quiltCommitOrderBtn = null;
  }
}
