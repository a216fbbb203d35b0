/*
 * Binds the activity's bound views and click handlers from the inflated layout. bind finds each
 * view by id, casts it into the matching activity field, and sends taps on the back and commit
 * buttons to the activity's onClick. unbind clears those five fields again.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.ptr.PtrClassicFrameLayout;

public class MayCampaignActivity$$ViewBinder<T extends MayCampaignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView checks the view's type against the field.
        view = finder.findRequiredView(source, R.id.backCampaign_btn, "field 'backCampaignBtn' and method 'onClick'");
        target.backCampaignBtn = finder.castView(view, R.id.backCampaign_btn, "field 'backCampaignBtn'");
        // The debouncing wrapper drops taps that arrive while an earlier click is still being
        // handled, so rapid double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        target.campaignTitleTv = finder.castView(finder.findRequiredView(source, R.id.campaignTitle_tv, "field 'campaignTitleTv'"), R.id.campaignTitle_tv, "field 'campaignTitleTv'");
        view = finder.findRequiredView(source, R.id.campaignCommit_btn, "field 'campaignCommitBtn' and method 'onClick'");
        target.campaignCommitBtn = finder.castView(view, R.id.campaignCommit_btn, "field 'campaignCommitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        target.mayCampaignRcv = finder.castView(finder.findRequiredView(source, R.id.mayCampaign_rcv, "field 'mayCampaignRcv'"), R.id.mayCampaign_rcv, "field 'mayCampaignRcv'");
        target.mayCampaignPtr = finder.castView(finder.findRequiredView(source, R.id.mayCampaign_Ptr, "field 'mayCampaignPtr'"), R.id.mayCampaign_Ptr, "field 'mayCampaignPtr'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null releases the view references held by the target after
        // unbinding.
        target.backCampaignBtn = null;
        target.campaignTitleTv = null;
        target.campaignCommitBtn = null;
        target.mayCampaignRcv = null;
        target.mayCampaignPtr = null;
    }
}
