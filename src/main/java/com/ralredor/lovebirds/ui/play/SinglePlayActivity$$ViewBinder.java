/*
 * Binds SinglePlayActivity's package-private view fields by id and wires the back button and the
 * device-icon area to the activity's onClick. Unbind clears the fields again.
 */
package com.ralredor.lovebirds.ui.play;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class SinglePlayActivity$$ViewBinder<T extends SinglePlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, using the given description, when the id is absent from the
        // inflated layout, so all five ids must exist in the activity's layout.
        view = (View) finder.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onClick'");
        target.backBt = (ImageButton) finder.castView(view, R.id.back_bt, "field 'backBt'");
        // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
        // main thread, has run, so taps in quick succession collapse into one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.commitBt = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'"), R.id.commit_bt, "field 'commitBt'");
        target.fragmentContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
        view = (View) finder.findRequiredView(source, R.id.rightClick_ll, "field 'rightClickLl' and method 'onClick'");
        target.rightClickLl = (LinearLayout) finder.castView(view, R.id.rightClick_ll, "field 'rightClickLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind every bound field is null, so code that runs later must not touch them.
        target.backBt = null;
        target.titleTv = null;
        target.commitBt = null;
        target.fragmentContainer = null;
        target.rightClickLl = null;
    }
}
