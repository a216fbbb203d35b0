/*
 * Fills the eleven @Bind fields of a UserHolder, including the TagFlowLayout mNearbyHobbyTl, from
 * its row view, and nulls them in unbind. ButterKnife.bind and ButterKnife.unbind find this class
 * through the target's class name.
 */
package com.ralredor.lovebirds.ui.nearby.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

// Generated code from Butter Knife. Do not modify!
public class UserHolder$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.holder.UserHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found under source and then cast to the field's declared type, and a missing id
   * makes findRequiredView throw IllegalStateException. Fields are set in order, so a failure at,
   * say, the seventh field leaves the first six set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nearby_icon_iv, "field 'mNearbyIconIv'");
    target.mNearbyIconIv = finder.castView(view, R.id.nearby_icon_iv, "field 'mNearbyIconIv'");
    view = finder.findRequiredView(source, R.id.nearby_name_tv, "field 'mNearbyNameTv'");
    target.mNearbyNameTv = finder.castView(view, R.id.nearby_name_tv, "field 'mNearbyNameTv'");
    view = finder.findRequiredView(source, R.id.nearby_age_tv, "field 'mNearbyAgeTv'");
    target.mNearbyAgeTv = finder.castView(view, R.id.nearby_age_tv, "field 'mNearbyAgeTv'");
    view = finder.findRequiredView(source, R.id.nearby_addr_tv, "field 'mNearbyAddrTv'");
    target.mNearbyAddrTv = finder.castView(view, R.id.nearby_addr_tv, "field 'mNearbyAddrTv'");
    view = finder.findRequiredView(source, R.id.nearby_play_iv, "field 'mNearbyPlayIv'");
    target.mNearbyPlayIv = finder.castView(view, R.id.nearby_play_iv, "field 'mNearbyPlayIv'");
    view = finder.findRequiredView(source, R.id.nearby_play_Ll, "field 'mNearbyPlayLl'");
    target.mNearbyPlayLl = finder.castView(view, R.id.nearby_play_Ll, "field 'mNearbyPlayLl'");
    // castView throws IllegalStateException unless nearby_hobby_tl is a TagFlowLayout or a
    // subclass of it. nearby_play_Ll and nearby_line_ll must likewise be LinearLayouts.
    view = finder.findRequiredView(source, R.id.nearby_hobby_tl, "field 'mNearbyHobbyTl'");
    target.mNearbyHobbyTl = finder.castView(view, R.id.nearby_hobby_tl, "field 'mNearbyHobbyTl'");
    view = finder.findRequiredView(source, R.id.nearby_distance_tv, "field 'mNearbyDistanceTv'");
    target.mNearbyDistanceTv = finder.castView(view, R.id.nearby_distance_tv, "field 'mNearbyDistanceTv'");
    view = finder.findRequiredView(source, R.id.nearby_duration_tv, "field 'mNearbyDurationTv'");
    target.mNearbyDurationTv = finder.castView(view, R.id.nearby_duration_tv, "field 'mNearbyDurationTv'");
    view = finder.findRequiredView(source, R.id.nearby_line_ll, "field 'mNearbyLineLl'");
    target.mNearbyLineLl = finder.castView(view, R.id.nearby_line_ll, "field 'mNearbyLineLl'");
    view = finder.findRequiredView(source, R.id.nearby_price_tv, "field 'mNearbyPriceTv'");
    target.mNearbyPriceTv = finder.castView(view, R.id.nearby_price_tv, "field 'mNearbyPriceTv'");
  }

  /**
   * Nulls all eleven fields; the holder must be bound again before its views are used, since any
   * access would then find null.
   */
  @Override public void unbind(T target) {
    target.mNearbyIconIv = null;
    target.mNearbyNameTv = null;
    target.mNearbyAgeTv = null;
    target.mNearbyAddrTv = null;
    target.mNearbyPlayIv = null;
    target.mNearbyPlayLl = null;
    target.mNearbyHobbyTl = null;
    target.mNearbyDistanceTv = null;
    target.mNearbyDurationTv = null;
    target.mNearbyLineLl = null;
    target.mNearbyPriceTv = null;
  }
}
