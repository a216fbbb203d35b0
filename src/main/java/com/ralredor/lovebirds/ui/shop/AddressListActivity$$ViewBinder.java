/*
 * Connects AddressListActivity's annotated fields and click handler to the views of its content
 * layout. bind looks up each required view by id and casts it into the matching field. It also
 * wraps back_bt and addNewAddress_btn in debouncing listeners that forward to target.onClick.
 * unbind clears the five fields again and leaves the listeners on the views.
 */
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

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing, so every
        // listed view must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
        target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has been handled. This way a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.commitBt = finder.castView(finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
        target.addressListRcv = finder.castView(finder.findRequiredView(source, R.id.addressList_rcv, "field 'addressListRcv'"), R.id.addressList_rcv, "field 'addressListRcv'");
        target.addressListPcfl = finder.castView(finder.findRequiredView(source, R.id.addressList_pcfl, "field 'addressListPcfl'"), R.id.addressList_pcfl, "field 'addressListPcfl'");
        // Only a listener is attached here, because addNewAddress_btn has no field in the
        // activity.
        view = finder.findRequiredView(source, R.id.addNewAddress_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.backBt = null;
        target.titleTv = null;
        target.commitBt = null;
        target.addressListRcv = null;
        target.addressListPcfl = null;
    }
}
