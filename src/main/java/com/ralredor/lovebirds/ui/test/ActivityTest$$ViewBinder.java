/*
 * Binds ActivityTest's countdown text view and restart button from the source view, and routes
 * restart clicks to the activity's no-argument onClick through a debouncing listener. unbind nulls
 * both fields again.
 */
package com.ralredor.lovebirds.ui.test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class ActivityTest$$ViewBinder<T extends com.ralredor.lovebirds.ui.test.ActivityTest> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.testTimeCountDown, "field 'testTimeCountDown'");
        target.testTimeCountDown = finder.castView(view, R.id.testTimeCountDown, "field 'testTimeCountDown'");
        // findRequiredView fails with an error naming this field and method if the layout lacks
        // the id. The view found here is both stored and given the click listener.
        view = finder.findRequiredView(source, R.id.reStart_btn, "field 'reStartBtn' and method 'onClick'");
        target.reStartBtn = finder.castView(view, R.id.reStart_btn, "field 'reStartBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.testTimeCountDown = null;
        target.reStartBtn = null;
    }
}
