/*
 * Connects ShopListToShareActivity's views to its fields and sends clicks on three buttons to one
 * onClick(View) method, then clears the fields on unbind. Each view is a required lookup. The
 * back, cancel and share buttons each get their own debouncing listener that passes the clicked
 * view through, so the activity can tell them apart by id.
 */
package com.ralredor.lovebirds.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;

public class ShopListToShareActivity$$ViewBinder<T extends ShopListToShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is found once and reused for both its field and its click listener.
        view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
        target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The clicked view is passed on so that onClick can switch on its id.
                target.onClick(p0);
            }
        });
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.commitBt = finder.castView(finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
        // Each view is cast to its field's declared type, so a layout whose view class doesn't
        // match fails here.
        target.shopShareRcv = finder.castView(finder.findRequiredView(source, R.id.shopShare_Rcv, "field 'shopShareRcv'"), R.id.shopShare_Rcv, "field 'shopShareRcv'");
        target.shopSharePcfl = finder.castView(finder.findRequiredView(source, R.id.shopShare_pcfl, "field 'shopSharePcfl'"), R.id.shopShare_pcfl, "field 'shopSharePcfl'");
        // The cancel button is wired like the back button and goes to the same onClick.
        view = finder.findRequiredView(source, R.id.shareGoodsCancle_btn, "field 'shareGoodsCancleBtn' and method 'onClick'");
        target.shareGoodsCancleBtn = finder.castView(view, R.id.shareGoodsCancle_btn, "field 'shareGoodsCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The share button is also sent to onClick, where its id selects the path that returns the
        // checked goods.
        view = finder.findRequiredView(source, R.id.shareGoods_btn, "field 'shareGoodsBtn' and method 'onClick'");
        target.shareGoodsBtn = finder.castView(view, R.id.shareGoods_btn, "field 'shareGoodsBtn'");
        // The debouncing keeps a quick double tap from running the share path twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Every field that bind filled is reset to null, so the activity keeps no view references.
     */
    @Override public void unbind(T target) {
        target.backBt = null;
        target.titleTv = null;
        target.commitBt = null;
        target.shopShareRcv = null;
        target.shopSharePcfl = null;
        target.shareGoodsCancleBtn = null;
        target.shareGoodsBtn = null;
    }
}
