/*
 * Binds the back button and title of a MyConsumeActivity into its fields, routes back-button
 * clicks through a debouncing listener to the target's no-argument onClick, and clears both fields
 * in unbind.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class MyConsumeActivity$$ViewBinder<T extends MyConsumeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
        target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The target's handler takes no view, so the clicked view is dropped.
                        target.onClick();
                    }
                });

        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    }

    @Override public void unbind(T target) {
        target.backBt = null;
        target.titleTv = null;
    }
}
