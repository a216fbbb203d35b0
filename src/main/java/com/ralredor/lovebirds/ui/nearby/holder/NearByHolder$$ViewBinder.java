/*
 * Fills the nine @Bind fields of a NearByHolder from the row view passed as source, and clears
 * them again in unbind. ButterKnife.bind finds this class from the target's class name and calls
 * bind, and ButterKnife.unbind calls unbind.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

// Generated code from Butter Knife. Do not modify!
public class NearByHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.holder.NearByHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are set in declaration order. findRequiredView throws IllegalStateException naming the
   * field if its id is absent under source. castView throws the same if the view is not of the
   * field's type, such as a distance_tv that is not a TextView. A failure therefore leaves the
   * earlier fields set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userHead_iv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.userHead_iv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.videoPlay_iv, "field 'videoPlayIv'");
    target.videoPlayIv = finder.castView(view, R.id.videoPlay_iv, "field 'videoPlayIv'");
    view = finder.findRequiredView(source, R.id.videoPlay_tv, "field 'videoPlayTv'");
    target.videoPlayTv = finder.castView(view, R.id.videoPlay_tv, "field 'videoPlayTv'");
    view = finder.findRequiredView(source, R.id.videoPlay_ll, "field 'videoPlayLl'");
    target.videoPlayLl = finder.castView(view, R.id.videoPlay_ll, "field 'videoPlayLl'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.cityName_tv, "field 'cityNameTv'");
    target.cityNameTv = finder.castView(view, R.id.cityName_tv, "field 'cityNameTv'");
    view = finder.findRequiredView(source, R.id.sex_iv, "field 'sexIv'");
    target.sexIv = finder.castView(view, R.id.sex_iv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.serverName_tv, "field 'serverNameTv'");
    target.serverNameTv = finder.castView(view, R.id.serverName_tv, "field 'serverNameTv'");
    view = finder.findRequiredView(source, R.id.timeLiveBefore_tv, "field 'timeLiveBeforeTv'");
    target.timeLiveBeforeTv = finder.castView(view, R.id.timeLiveBefore_tv, "field 'timeLiveBeforeTv'");
  }

  /**
   * Nulls each field bound above so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.userHeadIv = null;
    target.videoPlayIv = null;
    target.videoPlayTv = null;
    target.videoPlayLl = null;
    target.distanceTv = null;
    target.cityNameTv = null;
    target.sexIv = null;
    target.serverNameTv = null;
    target.timeLiveBeforeTv = null;
  }
}
