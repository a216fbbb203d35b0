/*
 * Connects ProfitDetActivity's layout views to its fields and its back-button handler, and
 * releases them again on unbind. bind looks up each id in the source, casts the view to the
 * field's type and stores it on the target. Because every lookup is a required one, bind must run
 * after the layout has been inflated.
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

public class ProfitDetActivity$$ViewBinder<T extends ProfitDetActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button is found once and reused, first to fill the field and then to attach the
        // listener, so its description names both uses.
        view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
        target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
        // A DebouncingOnClickListener drops clicks that come too soon after an earlier one, so a
        // quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        // The cast target is taken from the field's declared type, so a view whose class doesn't
        // match fails here rather than later in the activity.
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.commitBt = finder.castView(finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
        target.profitIntTv = finder.castView(finder.findRequiredView(source, R.id.profitInt_tv, "field 'profitIntTv'"), R.id.profitInt_tv, "field 'profitIntTv'");
        target.profitFloatTv = finder.castView(finder.findRequiredView(source, R.id.profitFloat_tv, "field 'profitFloatTv'"), R.id.profitFloat_tv, "field 'profitFloatTv'");
        target.profitDetRcv = finder.castView(finder.findRequiredView(source, R.id.profitDet_rcv, "field 'profitDetRcv'"), R.id.profitDet_rcv, "field 'profitDetRcv'");
        target.profitDetPclf = finder.castView(finder.findRequiredView(source, R.id.profitDet_pclf, "field 'profitDetPclf'"), R.id.profitDet_pclf, "field 'profitDetPclf'");
    }

    /**
     * unbind nulls each field that bind filled, so the activity keeps no view references; the
     * listener stays attached to the back-button view itself.
     */
    @Override public void unbind(T target) {
        target.backBt = null;
        target.titleTv = null;
        target.commitBt = null;
        target.profitIntTv = null;
        target.profitFloatTv = null;
        target.profitDetRcv = null;
        target.profitDetPclf = null;
    }
}
