/*
 * Connects each view field of UserInfoFragment to its view in an inflated layout and sends clicks
 * on eight of those views to the fragment's one onClick method. bind looks up each id with
 * Finder.findRequiredView, casts the view to the field's declared type with castView and stores
 * it. For the clickable views it then attaches a DebouncingOnClickListener. unbind sets every
 * bound field back to null, so fragment code that runs after it sees null views.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

/**
 * T accepts UserInfoFragment or any subclass, so one binder serves all of them, and each listener
 * captures the final target.
 */
public class UserInfoFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.userinfo.UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the ids are looked up in. Each description string names the field, plus
   * 'onClick' for clickable views, and appears in the failure message when an id is missing or has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so every id used here must exist in the
    // layout being bound.
    view = finder.findRequiredView(source, R.id.userinfo_userlabel_tl, "field 'mUserinfoUserlabelTl'");
    target.mUserinfoUserlabelTl = finder.castView(view, R.id.userinfo_userlabel_tl, "field 'mUserinfoUserlabelTl'");
    view = finder.findRequiredView(source, R.id.userinfo_service_time_tv, "field 'mUserinfoServiceTimeTv'");
    target.mUserinfoServiceTimeTv = finder.castView(view, R.id.userinfo_service_time_tv, "field 'mUserinfoServiceTimeTv'");
    view = finder.findRequiredView(source, R.id.userinfo_score_rb, "field 'mUserinfoScoreRb'");
    target.mUserinfoScoreRb = finder.castView(view, R.id.userinfo_score_rb, "field 'mUserinfoScoreRb'");
    view = finder.findRequiredView(source, R.id.userinfo_score_num_tv, "field 'mUserinfoScoreNumTv'");
    target.mUserinfoScoreNumTv = finder.castView(view, R.id.userinfo_score_num_tv, "field 'mUserinfoScoreNumTv'");
    // The view local is reused: the listener below goes onto this same view before the next lookup
    // overwrites the variable.
    view = finder.findRequiredView(source, R.id.userinfo_score_ll, "field 'mUserinfoScoreLl' and method 'onClick'");
    target.mUserinfoScoreLl = finder.castView(view, R.id.userinfo_score_ll, "field 'mUserinfoScoreLl'");
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, then calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards to the same target.onClick, which tells the views apart by
          // their ids.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_service_price_tv, "field 'mUserinfoServicePriceTv'");
    target.mUserinfoServicePriceTv = finder.castView(view, R.id.userinfo_service_price_tv, "field 'mUserinfoServicePriceTv'");
    view = finder.findRequiredView(source, R.id.userinfo_service_help_iv, "field 'mUserinfoServiceHelpIv' and method 'onClick'");
    target.mUserinfoServiceHelpIv = finder.castView(view, R.id.userinfo_service_help_iv, "field 'mUserinfoServiceHelpIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no click binding are only looked up, cast and stored.
    view = finder.findRequiredView(source, R.id.userinfo_service_ll, "field 'mUserInfoServiceLl'");
    target.mUserInfoServiceLl = finder.castView(view, R.id.userinfo_service_ll, "field 'mUserInfoServiceLl'");
    view = finder.findRequiredView(source, R.id.chat_btn, "field 'chatBtn' and method 'onClick'");
    target.chatBtn = finder.castView(view, R.id.chat_btn, "field 'chatBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.voice_btn, "field 'voiceBtn' and method 'onClick'");
    target.voiceBtn = finder.castView(view, R.id.voice_btn, "field 'voiceBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.share_btn, "field 'shareBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toBeServerClick_ll, "field 'toBeServerClickLl' and method 'onClick'");
    target.toBeServerClickLl = finder.castView(view, R.id.toBeServerClick_ll, "field 'toBeServerClickLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toBeServer_ll, "field 'toBeServerLl'");
    target.toBeServerLl = finder.castView(view, R.id.toBeServer_ll, "field 'toBeServerLl'");
    view = finder.findRequiredView(source, R.id.userInfoShare_ll, "field 'userInfoShareLl' and method 'onClick'");
    target.userInfoShareLl = finder.castView(view, R.id.userInfoShare_ll, "field 'userInfoShareLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.signature_tv, "field 'signatureTv'");
    target.signatureTv = finder.castView(view, R.id.signature_tv, "field 'signatureTv'");
    view = finder.findRequiredView(source, R.id.userPic_banner, "field 'userPicBanner'");
    target.userPicBanner = finder.castView(view, R.id.userPic_banner, "field 'userPicBanner'");
    view = finder.findRequiredView(source, R.id.userInfo_vp_iv, "field 'userInfoVpIv'");
    target.userInfoVpIv = finder.castView(view, R.id.userInfo_vp_iv, "field 'userInfoVpIv'");
    view = finder.findRequiredView(source, R.id.userInfo_vp_tv, "field 'userInfoVpTv'");
    target.userInfoVpTv = finder.castView(view, R.id.userInfo_vp_tv, "field 'userInfoVpTv'");
    view = finder.findRequiredView(source, R.id.userInfo_vp_ll, "field 'userInfoVpLl'");
    target.userInfoVpLl = finder.castView(view, R.id.userInfo_vp_ll, "field 'userInfoVpLl'");
    view = finder.findRequiredView(source, R.id.mallClick_iv, "field 'mallClickIv' and method 'onClick'");
    target.mallClickIv = finder.castView(view, R.id.mallClick_iv, "field 'mallClickIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.currentPage_tv, "field 'currentPageTv'");
    target.currentPageTv = finder.castView(view, R.id.currentPage_tv, "field 'currentPageTv'");
    view = finder.findRequiredView(source, R.id.fansNum_tv, "field 'fansNumTv'");
    target.fansNumTv = finder.castView(view, R.id.fansNum_tv, "field 'fansNumTv'");
    view = finder.findRequiredView(source, R.id.followNum_tv, "field 'followNumTv'");
    target.followNumTv = finder.castView(view, R.id.followNum_tv, "field 'followNumTv'");
    view = finder.findRequiredView(source, R.id.commentNum_tv, "field 'commentNumTv'");
    target.commentNumTv = finder.castView(view, R.id.commentNum_tv, "field 'commentNumTv'");
    view = finder.findRequiredView(source, R.id.visitNum_tv, "field 'visitNumTv'");
    target.visitNumTv = finder.castView(view, R.id.visitNum_tv, "field 'visitNumTv'");
    view = finder.findRequiredView(source, R.id.noGalary, "field 'noGalary'");
    target.noGalary = finder.castView(view, R.id.noGalary, "field 'noGalary'");
  }

  /**
   * Clears all 27 fields that bind set; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mUserinfoUserlabelTl = null;
    target.mUserinfoServiceTimeTv = null;
    target.mUserinfoScoreRb = null;
    target.mUserinfoScoreNumTv = null;
    target.mUserinfoScoreLl = null;
    target.mUserinfoServicePriceTv = null;
    target.mUserinfoServiceHelpIv = null;
    target.mUserInfoServiceLl = null;
    target.chatBtn = null;
    target.voiceBtn = null;
    target.shareBtn = null;
    target.toBeServerClickLl = null;
    target.toBeServerLl = null;
    target.userInfoShareLl = null;
    target.bottomLl = null;
    target.signatureTv = null;
    target.userPicBanner = null;
    target.userInfoVpIv = null;
    target.userInfoVpTv = null;
    target.userInfoVpLl = null;
    target.mallClickIv = null;
    target.currentPageTv = null;
    target.fansNumTv = null;
    target.followNumTv = null;
    target.commentNumTv = null;
    target.visitNumTv = null;
    target.noGalary = null;
  }
}
