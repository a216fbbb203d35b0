/*
 * Binds MyFansActivity's views for ButterKnife. bind looks up each required view by id in source
 * and casts it into the matching field of target. Clicks on the back and invite buttons are routed
 * to target.onClick through a debouncing listener. unbind clears the same five fields so the
 * activity stops holding the views.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;

public class MyFansActivity$$ViewBinder<T extends MyFansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description strings name the field, and the method where there is one, for
        // ButterKnife's error message when a view is missing or has the wrong type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
        target.backBt = (ImageButton) finder.castView(view, R.id.back_bt, "field 'backBt'");
        // A debouncing listener ignores a second tap that follows too quickly, so a double tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.myFans_rcv, "field 'myFansRcv'");
        target.myFansRcv = (RecyclerView) finder.castView(view, R.id.myFans_rcv, "field 'myFansRcv'");
        view = (View) finder.findRequiredView(source, R.id.myFans_ptr, "field 'myFansPtr'");
        target.myFansPtr = (PtrClassicFrameLayout) finder.castView(view, R.id.myFans_ptr, "field 'myFansPtr'");
        view = (View) finder.findRequiredView(source, R.id.inviteFans_btn, "field 'inviteFansBtn' and method 'onClick'");
        target.inviteFansBtn = (Button) finder.castView(view, R.id.inviteFans_btn, "field 'inviteFansBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are cleared; the click listeners stay on the views.
        target.backBt = null;
        target.titleTv = null;
        target.myFansRcv = null;
        target.myFansPtr = null;
        target.inviteFansBtn = null;
    }
}
