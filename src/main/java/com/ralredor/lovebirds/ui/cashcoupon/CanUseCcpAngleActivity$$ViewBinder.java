/*
 * Binds CanUseCcpAngleActivity's list, pull-to-refresh layout, title text and commit button to
 * their fields by id. It then gives both the commit button and the back button click listeners
 * that call the activity's onClick(View) with the clicked view, so that method tells the two apart
 * by id. unbind nulls the four fields but leaves the listeners in place.
 */
package com.ralredor.lovebirds.ui.cashcoupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class CanUseCcpAngleActivity$$ViewBinder<T extends CanUseCcpAngleActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.canUseCcpRcv, "field 'canUseCcpRcv'");
        target.canUseCcpRcv = finder.castView(view, R.id.canUseCcpRcv, "field 'canUseCcpRcv'");
        view = finder.findRequiredView(source, R.id.canUseCcpAnglePtr, "field 'canUseCcpAnglePtr'");
        target.canUseCcpAnglePtr = finder.castView(view, R.id.canUseCcpAnglePtr, "field 'canUseCcpAnglePtr'");
        view = finder.findRequiredView(source, R.id.campaignTitle_tv, "field 'campaignTitleTv'");
        target.campaignTitleTv = finder.castView(view, R.id.campaignTitle_tv, "field 'campaignTitleTv'");
        // The commit button is both a field and a click target, so the one view found here is cast
        // for the field and also receives the listener.
        view = finder.findRequiredView(source, R.id.campaignCommit_btn, "field 'campaignCommitBtn' and method 'onClick'");
        target.campaignCommitBtn = finder.castView(view, R.id.campaignCommit_btn, "field 'campaignCommitBtn'");
        // Debouncing ignores a tap that comes too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(
                        v
                );
            }
        });
        // The back button has no field; only its click listener is attached.
        view = finder.findRequiredView(source, R.id.backCampaign_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(
                        v
                );
            }
        });
    }

    @Override public void unbind(T target) {
        target.canUseCcpRcv = null;
        target.canUseCcpAnglePtr = null;
        target.campaignTitleTv = null;
        target.campaignCommitBtn = null;
    }
}
