/*
 * Wires WonderfulCpsActivity's views from its layout. bind looks up the title text, the list and
 * the pull-to-refresh container by id and stores them in the activity's fields. It then routes
 * back-button clicks to the activity's no-argument onClick. unbind clears only the three fields.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class WonderfulCpsActivity$$ViewBinder<T extends WonderfulCpsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent and puts the quoted description in its
        // message; castView then converts the view to the field's type.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.wdlCpsRcv, "field 'wdlCpsRcv'");
        target.wdlCpsRcv = finder.castView(view, R.id.wdlCpsRcv, "field 'wdlCpsRcv'");
        view = finder.findRequiredView(source, R.id.wdlCpsPtr, "field 'wdlCpsPtr'");
        target.wdlCpsPtr = finder.castView(view, R.id.wdlCpsPtr, "field 'wdlCpsPtr'");
        view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that follow too closely on the previous one, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(
                );
            }
        });
    }

    /**
     * The back-button listener is not removed here; it stays on the view.
     */
    @Override public void unbind(T target) {
        target.titleTv = null;
        target.wdlCpsRcv = null;
        target.wdlCpsPtr = null;
    }
}
