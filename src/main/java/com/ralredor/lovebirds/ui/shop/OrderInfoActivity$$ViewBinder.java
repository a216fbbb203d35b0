/*
 * Connects OrderInfoActivity's bound fields to views in its layout through ButterKnife. bind looks
 * up each view by id, casts it to the field's type and stores it on the target. For the back,
 * commit and buy views it also installs a click listener that forwards to the target's onClick.
 * unbind clears the same eleven fields, so bind must run again before those fields are used after
 * an unbind.
 */
package com.ralredor.lovebirds.ui.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BannerLayout;

public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, and each lookup overwrites it before the next
    // cast and listener setup.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that error, so a layout missing any of these ids stops binding at that
    // point.
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
    // tap reaches onClick once; the same pattern repeats for the commit and buy views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt' and method 'onClick'");
    target.commitBt = finder.castView(view, R.id.commit_bt, "field 'commitBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.orderInfo_buy_btn, "field 'orderInfoBuyBtn' and method 'onClick'");
    target.orderInfoBuyBtn = finder.castView(view, R.id.orderInfo_buy_btn, "field 'orderInfoBuyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.orderInfo_banner, "field 'orderInfoBanner'");
    target.orderInfoBanner = finder.castView(view, R.id.orderInfo_banner, "field 'orderInfoBanner'");
    view = finder.findRequiredView(source, R.id.order_info_tv, "field 'orderInfoTv'");
    target.orderInfoTv = finder.castView(view, R.id.order_info_tv, "field 'orderInfoTv'");
    view = finder.findRequiredView(source, R.id.order_topic_tv, "field 'orderTopicTv'");
    target.orderTopicTv = finder.castView(view, R.id.order_topic_tv, "field 'orderTopicTv'");
    view = finder.findRequiredView(source, R.id.order_price_tv, "field 'orderPriceTv'");
    target.orderPriceTv = finder.castView(view, R.id.order_price_tv, "field 'orderPriceTv'");
    view = finder.findRequiredView(source, R.id.market_price_tv, "field 'marketPriceTv'");
    target.marketPriceTv = finder.castView(view, R.id.market_price_tv, "field 'marketPriceTv'");
    view = finder.findRequiredView(source, R.id.sell_num_tv, "field 'sellNumTv'");
    target.sellNumTv = finder.castView(view, R.id.sell_num_tv, "field 'sellNumTv'");
    view = finder.findRequiredView(source, R.id.orderInfo_webv, "field 'orderInfoWebv'");
    target.orderInfoWebv = finder.castView(view, R.id.orderInfo_webv, "field 'orderInfoWebv'");
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.orderInfoBuyBtn = null;
    target.orderInfoBanner = null;
    target.orderInfoTv = null;
    target.orderTopicTv = null;
    target.orderPriceTv = null;
    target.marketPriceTv = null;
    target.sellNumTv = null;
    target.orderInfoWebv = null;
  }
}
