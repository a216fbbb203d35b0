package com.ralredor.lovebirds.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;

/**
 * Binds MineOrderActivity's fields. Only back_bt gets a debounced click, routed to the no-argument
 * onClick. A missing id makes findRequiredView throw.
 */
public class MineOrderActivity$$ViewBinder<T extends MineOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
    target.backBt = finder.<ImageButton>castView(view, R.id.back_bt, "field 'backBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.commitBt = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
    target.mineOrderRcv = finder.<RecyclerView>castView(finder.<View>findRequiredView(source, R.id.mineOrder_rcv, "field 'mineOrderRcv'"), R.id.mineOrder_rcv, "field 'mineOrderRcv'");
    target.mineOrderPfl = finder.<PtrClassicFrameLayout>castView(finder.<View>findRequiredView(source, R.id.mineOrder_pfl, "field 'mineOrderPfl'"), R.id.mineOrder_pfl, "field 'mineOrderPfl'");
  }

  /**
   * Nulls the bound views; the back button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.mineOrderRcv = null;
    target.mineOrderPfl = null;
  }
}
