/*
 * Binds the feedback screen's views into fields of a FeedBackActivity and routes their clicks and
 * long clicks to its onClick and onLongClick. bind looks up each view in source by resource id,
 * casts it to the field's type, stores it on the target and then attaches listeners. unbind clears
 * the same ten fields so the target no longer points at the views. bind needs the layout to be in
 * place already, because every lookup here is a required one.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.FaceEditText;

/**
 * Generic over T so the same binder serves FeedBackActivity and any subclass, since every field
 * and handler it touches is reached through the target.
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener below is attached to the view just
        // found, so a lookup and its listeners must stay together.
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and handler for that error message.
        view = finder.findRequiredView(source, R.id.back_bt, "field 'mBackBt' and method 'onClick'");
        target.mBackBt = finder.castView(view, R.id.back_bt, "field 'mBackBt'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onClick once.
        view.setOnClickListener(

                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });


        // The title is only stored; it has no handler.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");

        view = finder.findRequiredView(source, R.id.feedback_add_iv, "field 'mFeedbackAddIv' and method 'onClick'");
        target.mFeedbackAddIv = finder.castView(view, R.id.feedback_add_iv, "field 'mFeedbackAddIv'");
        view.setOnClickListener(

                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });


        // Each of the three thumbnail slots gets both a debounced click listener and a long-click
        // listener.
        view = finder.findRequiredView(source, R.id.feedback_img_iv1, "field 'mFeedbackImgIv1', method 'onClick', and method 'onLongClick'");
        target.mFeedbackImgIv1 = finder.castView(view, R.id.feedback_img_iv1, "field 'mFeedbackImgIv1'");
        view.setOnClickListener(

                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Long clicks are not debounced, and the target's return value is passed back so the
        // framework knows whether the event was consumed.
        view.setOnLongClickListener(

                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View p0) {
                        return target.onLongClick(p0);
                    }
                });


        view = finder.findRequiredView(source, R.id.feedback_img_iv2, "field 'mFeedbackImgIv2', method 'onClick', and method 'onLongClick'");
        target.mFeedbackImgIv2 = finder.castView(view, R.id.feedback_img_iv2, "field 'mFeedbackImgIv2'");
        view.setOnClickListener(

                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view.setOnLongClickListener(

                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View p0) {
                        return target.onLongClick(p0);
                    }
                });


        view = finder.findRequiredView(source, R.id.feedback_img_iv3, "field 'mFeedbackImgIv3', method 'onClick', and method 'onLongClick'");
        target.mFeedbackImgIv3 = finder.castView(view, R.id.feedback_img_iv3, "field 'mFeedbackImgIv3'");
        view.setOnClickListener(

                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view.setOnLongClickListener(

                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View p0) {
                        return target.onLongClick(p0);
                    }
                });


        // The two text fields and the image container are bound as fields only, with no listeners.
        view = finder.findRequiredView(source, R.id.feedback_content_et, "field 'mFeedbackContentEt'");
        target.mFeedbackContentEt = finder.castView(view, R.id.feedback_content_et, "field 'mFeedbackContentEt'");

        view = finder.findRequiredView(source, R.id.feedback_contact_et, "field 'mFeedbackContactEt'");
        target.mFeedbackContactEt = finder.castView(view, R.id.feedback_contact_et, "field 'mFeedbackContactEt'");

        view = finder.findRequiredView(source, R.id.feedback_commit_btn, "field 'mFeedbackCommitBtn' and method 'onClick'");
        target.mFeedbackCommitBtn = finder.castView(view, R.id.feedback_commit_btn, "field 'mFeedbackCommitBtn'");
        // The commit button shares the target's single onClick, which tells the views apart by id.
        view.setOnClickListener(

                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.feedback_img_ll, "field 'mFeedbackImgLl'");
        target.mFeedbackImgLl = finder.castView(view, R.id.feedback_img_ll, "field 'mFeedbackImgLl'");
    }

    /**
     * Only the fields are cleared; the listeners stay attached to the views and still refer to the
     * target.
     */
    @Override public void unbind(T target) {
        target.mBackBt = null;
        target.mTitleTv = null;
        target.mFeedbackAddIv = null;
        target.mFeedbackImgIv1 = null;
        target.mFeedbackImgIv2 = null;
        target.mFeedbackImgIv3 = null;
        target.mFeedbackContentEt = null;
        target.mFeedbackContactEt = null;
        target.mFeedbackCommitBtn = null;
        target.mFeedbackImgLl = null;
    }
}
