/*
 * Copies views from a Butter Knife finder into the fields of a PubDynamicsActivity, and later
 * clears them. bind looks up each view by resource id in the source with findRequiredView, then
 * casts it to the field's declared type with castView. The quoted field name is the text the
 * finder uses in its error when a lookup or cast fails. unbind sets the same thirteen fields back
 * to null, so bind has to run before the activity touches them.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;

import com.ralredor.lovebirds.R;

public class PubDynamicsActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.PubDynamicsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines fills one field: find the view, then cast it into the target.
   * findRequiredView fails on a missing id, so the layout behind source must hold all thirteen ids
   * before bind runs.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pub_text_content_et, "field 'mPubTextContentEt'");
    // castView infers its return type from the assignment, here the EditText field declared on the
    // activity.
    target.mPubTextContentEt = finder.castView(view, R.id.pub_text_content_et, "field 'mPubTextContentEt'");
    view = finder.findRequiredView(source, R.id.pub_choose_image_ll, "field 'mPubChooseImageLl'");
    target.mPubChooseImageLl = finder.castView(view, R.id.pub_choose_image_ll, "field 'mPubChooseImageLl'");
    view = finder.findRequiredView(source, R.id.pub_choose_video_ll, "field 'mPubChooseVideoLl'");
    target.mPubChooseVideoLl = finder.castView(view, R.id.pub_choose_video_ll, "field 'mPubChooseVideoLl'");
    view = finder.findRequiredView(source, R.id.pub_images_gv, "field 'mPubImagesGv'");
    target.mPubImagesGv = finder.castView(view, R.id.pub_images_gv, "field 'mPubImagesGv'");
    view = finder.findRequiredView(source, R.id.pub_location_ll, "field 'mPubLocationLl'");
    target.mPubLocationLl = finder.castView(view, R.id.pub_location_ll, "field 'mPubLocationLl'");
    view = finder.findRequiredView(source, R.id.pub_share_wechat_ib, "field 'mPubShareWechatIb'");
    target.mPubShareWechatIb = finder.castView(view, R.id.pub_share_wechat_ib, "field 'mPubShareWechatIb'");
    view = finder.findRequiredView(source, R.id.pub_share_wxcircle_ib, "field 'mPubShareWxCircleIb'");
    target.mPubShareWxCircleIb = finder.castView(view, R.id.pub_share_wxcircle_ib, "field 'mPubShareWxCircleIb'");
    view = finder.findRequiredView(source, R.id.pub_share_qq_ib, "field 'mPubShareQqIb'");
    target.mPubShareQqIb = finder.castView(view, R.id.pub_share_qq_ib, "field 'mPubShareQqIb'");
    view = finder.findRequiredView(source, R.id.pub_share_qzone_ib, "field 'mPubShareQzoneIb'");
    target.mPubShareQzoneIb = finder.castView(view, R.id.pub_share_qzone_ib, "field 'mPubShareQzoneIb'");
    view = finder.findRequiredView(source, R.id.pub_choose_ll, "field 'mPubChooseLl'");
    target.mPubChooseLl = finder.castView(view, R.id.pub_choose_ll, "field 'mPubChooseLl'");
    view = finder.findRequiredView(source, R.id.pub_video_iv, "field 'mPubVideoIv'");
    target.mPubVideoIv = finder.castView(view, R.id.pub_video_iv, "field 'mPubVideoIv'");
    view = finder.findRequiredView(source, R.id.pub_video_fl, "field 'mPubVideoFl'");
    target.mPubVideoFl = finder.castView(view, R.id.pub_video_fl, "field 'mPubVideoFl'");
    view = finder.findRequiredView(source, R.id.pub_video_del_iv, "field 'mPubVideoDelIv'");
    target.mPubVideoDelIv = finder.castView(view, R.id.pub_video_del_iv, "field 'mPubVideoDelIv'");
  }

  /**
   * Nulls the fields in the same order bind fills them. This drops the target's references to the
   * views and leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.mPubTextContentEt = null;
    target.mPubChooseImageLl = null;
    target.mPubChooseVideoLl = null;
    target.mPubImagesGv = null;
    target.mPubLocationLl = null;
    target.mPubShareWechatIb = null;
    target.mPubShareWxCircleIb = null;
    target.mPubShareQqIb = null;
    target.mPubShareQzoneIb = null;
    target.mPubChooseLl = null;
    target.mPubVideoIv = null;
    target.mPubVideoFl = null;
    target.mPubVideoDelIv = null;
  }
}
