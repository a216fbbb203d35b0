/*
 * Connects each view field of DynamicsDetailsActivity to its view in the layout and later releases
 * them. bind looks up each required view by its resource id and casts it to the field's declared
 * type. unbind sets the same 21 fields back to null. bind must run after the activity's layout is
 * in place, because every lookup searches the given source. unbind drops the view references once
 * they are no longer needed.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.ExpandableTextView;
import com.ralredor.lovebirds.widget.TasksCompletedView;
import com.ralredor.lovebirds.widget.video.TextureVideoView;

/**
 * Generic over DynamicsDetailsActivity and its subclasses, so any subclass is bound through the
 * same inherited fields.
 */
@SuppressWarnings("ALL")
public class DynamicsDetailsActivity$$ViewBinder<T extends DynamicsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the description string when the id is
   * absent from the source. castView fails with the same string when the found view is not of the
   * field's type. The single view local is reused for every lookup. Each field is set on its own,
   * so the order of the pairs does not change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamics_ico_tv, "field 'mDynamicsIcoTv'");
    target.mDynamicsIcoTv = finder.castView(view, R.id.dynamics_ico_tv, "field 'mDynamicsIcoTv'");
    view = finder.findRequiredView(source, R.id.dynamics_nickname_tv, "field 'mDynamicsNicknameTv'");
    target.mDynamicsNicknameTv = finder.castView(view, R.id.dynamics_nickname_tv, "field 'mDynamicsNicknameTv'");
    view = finder.findRequiredView(source, R.id.dynamics_age_tv, "field 'mDynamicsAgeTv'");
    target.mDynamicsAgeTv = finder.castView(view, R.id.dynamics_age_tv, "field 'mDynamicsAgeTv'");
    view = finder.findRequiredView(source, R.id.dynamics_grade_iv, "field 'mDynamicsGradeIv'");
    target.mDynamicsGradeIv = finder.castView(view, R.id.dynamics_grade_iv, "field 'mDynamicsGradeIv'");
    view = finder.findRequiredView(source, R.id.dynamics_distance_tv, "field 'mDynamicsDistanceTv'");
    target.mDynamicsDistanceTv = finder.castView(view, R.id.dynamics_distance_tv, "field 'mDynamicsDistanceTv'");
    view = finder.findRequiredView(source, R.id.dynamics_time_tv, "field 'mDynamicsTimeTv'");
    target.mDynamicsTimeTv = finder.castView(view, R.id.dynamics_time_tv, "field 'mDynamicsTimeTv'");
    view = finder.findRequiredView(source, R.id.dynamics_signature_tv, "field 'mDynamicsSignatureTv'");
    target.mDynamicsSignatureTv = finder.castView(view, R.id.dynamics_signature_tv, "field 'mDynamicsSignatureTv'");
    view = finder.findRequiredView(source, R.id.dynamics_read_tv, "field 'mDynamicsReadTv'");
    target.mDynamicsReadTv = finder.castView(view, R.id.dynamics_read_tv, "field 'mDynamicsReadTv'");
    view = finder.findRequiredView(source, R.id.dynamics_good_tv, "field 'mDynamicsGoodTv'");
    target.mDynamicsGoodTv = finder.castView(view, R.id.dynamics_good_tv, "field 'mDynamicsGoodTv'");
    view = finder.findRequiredView(source, R.id.dynamics_share_tv, "field 'mDynamicsShareTv'");
    target.mDynamicsShareTv = finder.castView(view, R.id.dynamics_share_tv, "field 'mDynamicsShareTv'");
    view = finder.findRequiredView(source, R.id.dynamics_comment_tv, "field 'mDynamicsCommentTv'");
    target.mDynamicsCommentTv = finder.castView(view, R.id.dynamics_comment_tv, "field 'mDynamicsCommentTv'");
    // The field name does not follow the id here: dynamics_images_gv fills mDynamicsGv, and the
    // description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.dynamics_images_gv, "field 'mDynamicsGv'");
    target.mDynamicsGv = finder.castView(view, R.id.dynamics_images_gv, "field 'mDynamicsGv'");
    view = finder.findRequiredView(source, R.id.dynamics_video_vv, "field 'mDynamicsVideoVv'");
    target.mDynamicsVideoVv = finder.castView(view, R.id.dynamics_video_vv, "field 'mDynamicsVideoVv'");
    view = finder.findRequiredView(source, R.id.dynamics_video_iv, "field 'mDynamicsVideoIv'");
    target.mDynamicsVideoIv = finder.castView(view, R.id.dynamics_video_iv, "field 'mDynamicsVideoIv'");
    view = finder.findRequiredView(source, R.id.dynamics_gender_iv, "field 'mDynamicsGenderIv'");
    target.mDynamicsGenderIv = finder.castView(view, R.id.dynamics_gender_iv, "field 'mDynamicsGenderIv'");
    view = finder.findRequiredView(source, R.id.dynamics_gender_bg, "field 'mDynamicsGenderBg'");
    target.mDynamicsGenderBg = finder.castView(view, R.id.dynamics_gender_bg, "field 'mDynamicsGenderBg'");
    // The id dynamics_video_downorplay_btn fills mVideoDownOrPlayBtn, so error text names the
    // field rather than the id.
    view = finder.findRequiredView(source, R.id.dynamics_video_downorplay_btn, "field 'mVideoDownOrPlayBtn'");
    target.mVideoDownOrPlayBtn = finder.castView(view, R.id.dynamics_video_downorplay_btn, "field 'mVideoDownOrPlayBtn'");
    view = finder.findRequiredView(source, R.id.dynamics_video_rl, "field 'mDynamicsVideoRl'");
    target.mDynamicsVideoRl = finder.castView(view, R.id.dynamics_video_rl, "field 'mDynamicsVideoRl'");
    view = finder.findRequiredView(source, R.id.dynamics_video_progress, "field 'mDynamicsVideoProgress'");
    target.mDynamicsVideoProgress = finder.castView(view, R.id.dynamics_video_progress, "field 'mDynamicsVideoProgress'");
    view = finder.findRequiredView(source, R.id.dynamics_option_iv, "field 'mDynamicsOptionIv'");
    target.mDynamicsOptionIv = finder.castView(view, R.id.dynamics_option_iv, "field 'mDynamicsOptionIv'");
    // This field has no m prefix, and its description string uses the same name.
    view = finder.findRequiredView(source, R.id.dynamics_animation_tv, "field 'animationTv'");
    target.animationTv = finder.castView(view, R.id.dynamics_animation_tv, "field 'animationTv'");
  }

  /**
   * Clears exactly the fields that bind set, so any of them read after this call is null.
   */
  @Override public void unbind(T target) {
    target.mDynamicsIcoTv = null;
    target.mDynamicsNicknameTv = null;
    target.mDynamicsAgeTv = null;
    target.mDynamicsGradeIv = null;
    target.mDynamicsDistanceTv = null;
    target.mDynamicsTimeTv = null;
    target.mDynamicsSignatureTv = null;
    target.mDynamicsReadTv = null;
    target.mDynamicsGoodTv = null;
    target.mDynamicsShareTv = null;
    target.mDynamicsCommentTv = null;
    target.mDynamicsGv = null;
    target.mDynamicsVideoVv = null;
    target.mDynamicsVideoIv = null;
    target.mDynamicsGenderIv = null;
    target.mDynamicsGenderBg = null;
    target.mVideoDownOrPlayBtn = null;
    target.mDynamicsVideoRl = null;
    target.mDynamicsVideoProgress = null;
    target.mDynamicsOptionIv = null;
    target.animationTv = null;
  }
}
