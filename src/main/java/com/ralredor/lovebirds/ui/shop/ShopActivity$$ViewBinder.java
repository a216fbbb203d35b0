/*
 * Connects ShopActivity's title bar and fragment container views to its fields and sends
 * back-button taps to its onClick, then clears those fields on unbind. Each view is looked up as
 * required, so a missing id fails at bind time.
 */
package com.ralredor.lovebirds.ui.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This one lookup supplies both the backBt field and the click listener below.
        view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
        target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
        // The debouncing listener ignores a tap that comes too soon after the last one, so finish
        // is not requested twice by a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.commitBt = finder.castView(finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
        target.rightClickLl = finder.castView(finder.findRequiredView(source, R.id.rightClick_ll, "field 'rightClickLl'"), R.id.rightClick_ll, "field 'rightClickLl'");
        target.fragmentContainer = finder.castView(finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
    }

    /**
     * Each field that bind filled is reset to null so the activity holds no views after unbind.
     */
    @Override public void unbind(T target) {
        target.backBt = null;
        target.titleTv = null;
        target.commitBt = null;
        target.rightClickLl = null;
        target.fragmentContainer = null;
    }
}
