/*
 * ButterKnife binder that wires the views of ShopsActivity into its annotated fields and routes
 * four of them to its onClick. bind looks up each id in the source and casts it into the target's
 * field. For back, sales, new and price it also sets a click listener. unbind clears all nine
 * fields. The fields are written directly, so in ShopsActivity they cannot be private.
 */
package com.ralredor.lovebirds.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;

public class ShopsActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.shop.ShopsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the field, when an id is missing, so every id here must exist
   * in the layout the activity sets before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, then passes the view to target.onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // commitBt is bound but gets no click listener.
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'");
    target.commitBt = finder.castView(view, R.id.commit_bt, "field 'commitBt'");
    view = finder.findRequiredView(source, R.id.shop_rg, "field 'shopRg'");
    target.shopRg = finder.castView(view, R.id.shop_rg, "field 'shopRg'");
    view = finder.findRequiredView(source, R.id.shop_rv, "field 'shopRv'");
    target.shopRv = finder.castView(view, R.id.shop_rv, "field 'shopRv'");
    view = finder.findRequiredView(source, R.id.ptr_layout, "field 'mPtrLayout'");
    target.mPtrLayout = finder.castView(view, R.id.ptr_layout, "field 'mPtrLayout'");
    view = finder.findRequiredView(source, R.id.sellNum_tv, "field 'sellNumTv' and method 'onClick'");
    target.sellNumTv = finder.castView(view, R.id.sellNum_tv, "field 'sellNumTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.newGood_tv, "field 'newGoodTv' and method 'onClick'");
    target.newGoodTv = finder.castView(view, R.id.newGood_tv, "field 'newGoodTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.goodPrices_tv, "field 'goodPricesTv' and method 'onClick'");
    target.goodPricesTv = finder.castView(view, R.id.goodPrices_tv, "field 'goodPricesTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.shopRg = null;
    target.shopRv = null;
    target.mPtrLayout = null;
    target.sellNumTv = null;
    target.newGoodTv = null;
    target.goodPricesTv = null;
  }
}
