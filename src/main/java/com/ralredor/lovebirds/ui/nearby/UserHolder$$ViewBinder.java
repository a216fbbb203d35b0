/*
 * Connects each widget field of a UserHolder to its view inside the row layout, and later clears
 * those fields. ButterKnife.bind(this, itemView) in the UserHolder constructor runs bind with the
 * item view as source. The finder looks each id up in that view and casts the result to the
 * field's declared type. unbind sets the same fifteen fields back to null, so bind and unbind have
 * to list the same fields.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.flowlayout.TagFlowLayout;

public class UserHolder$$ViewBinder<T extends UserHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws if the id is absent from source, and castView throws if the view is
   * not of the field's type. The quoted field string is used only in those error messages. A
   * failure stops binding partway, so the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps, a lookup and then a cast, and the single local view variable is
    // reused between them. The order of the pairs does not change the result because the ids are
    // independent.
    view = finder.findRequiredView(source, R.id.nearby_icon_iv, "field 'mNearbyIconIv'");
    target.mNearbyIconIv = finder.castView(view, R.id.nearby_icon_iv, "field 'mNearbyIconIv'");
    view = finder.findRequiredView(source, R.id.nearby_name_tv, "field 'mNearbyNameTv'");
    target.mNearbyNameTv = finder.castView(view, R.id.nearby_name_tv, "field 'mNearbyNameTv'");
    view = finder.findRequiredView(source, R.id.nearby_gender_iv, "field 'mNearbyGenderIv'");
    target.mNearbyGenderIv = finder.castView(view, R.id.nearby_gender_iv, "field 'mNearbyGenderIv'");
    view = finder.findRequiredView(source, R.id.nearby_age_tv, "field 'mNearbyAgeTv'");
    target.mNearbyAgeTv = finder.castView(view, R.id.nearby_age_tv, "field 'mNearbyAgeTv'");
    view = finder.findRequiredView(source, R.id.nearby_gender_bg_ll, "field 'mNearbyGenderBgLl'");
    target.mNearbyGenderBgLl = finder.castView(view, R.id.nearby_gender_bg_ll, "field 'mNearbyGenderBgLl'");
    view = finder.findRequiredView(source, R.id.nearby_addr_tv, "field 'mNearbyAddrTv'");
    target.mNearbyAddrTv = finder.castView(view, R.id.nearby_addr_tv, "field 'mNearbyAddrTv'");
    view = finder.findRequiredView(source, R.id.nearby_evaluate_num_tv, "field 'mNearbyEvaluateNumTv'");
    target.mNearbyEvaluateNumTv = finder.castView(view, R.id.nearby_evaluate_num_tv, "field 'mNearbyEvaluateNumTv'");
    view = finder.findRequiredView(source, R.id.nearby_sale_time_tv, "field 'mNearbySaleTimeTv'");
    target.mNearbySaleTimeTv = finder.castView(view, R.id.nearby_sale_time_tv, "field 'mNearbySaleTimeTv'");
    view = finder.findRequiredView(source, R.id.nearby_price_tv, "field 'mNearbyPriceTv'");
    target.mNearbyPriceTv = finder.castView(view, R.id.nearby_price_tv, "field 'mNearbyPriceTv'");
    view = finder.findRequiredView(source, R.id.nearby_play_iv, "field 'mNearbyPlayIv'");
    target.mNearbyPlayIv = finder.castView(view, R.id.nearby_play_iv, "field 'mNearbyPlayIv'");
    // The id is spelled nearby_play_Ll with a capital L. R.id names are case-sensitive, so it must
    // match the layout's id exactly.
    view = finder.findRequiredView(source, R.id.nearby_play_Ll, "field 'mNearbyPlayLl'");
    target.mNearbyPlayLl = finder.castView(view, R.id.nearby_play_Ll, "field 'mNearbyPlayLl'");
    // The cast is to the project's TagFlowLayout, so the layout must use that class or a subclass
    // for this id.
    view = finder.findRequiredView(source, R.id.nearby_hobby_tl, "field 'mNearbyHobbyTl'");
    target.mNearbyHobbyTl = finder.castView(view, R.id.nearby_hobby_tl, "field 'mNearbyHobbyTl'");
    view = finder.findRequiredView(source, R.id.nearby_distance_tv, "field 'mNearbyDistanceTv'");
    target.mNearbyDistanceTv = finder.castView(view, R.id.nearby_distance_tv, "field 'mNearbyDistanceTv'");
    view = finder.findRequiredView(source, R.id.nearby_duration_tv, "field 'mNearbyDurationTv'");
    target.mNearbyDurationTv = finder.castView(view, R.id.nearby_duration_tv, "field 'mNearbyDurationTv'");
    view = finder.findRequiredView(source, R.id.nearby_line_ll, "field 'mNearbyLineLl'");
    target.mNearbyLineLl = finder.castView(view, R.id.nearby_line_ll, "field 'mNearbyLineLl'");
  }

  /**
   * Clears the fifteen fields that bind assigns, in the same order, and so releases the holder's
   * references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mNearbyIconIv = null;
    target.mNearbyNameTv = null;
    target.mNearbyGenderIv = null;
    target.mNearbyAgeTv = null;
    target.mNearbyGenderBgLl = null;
    target.mNearbyAddrTv = null;
    target.mNearbyEvaluateNumTv = null;
    target.mNearbySaleTimeTv = null;
    target.mNearbyPriceTv = null;
    target.mNearbyPlayIv = null;
    target.mNearbyPlayLl = null;
    target.mNearbyHobbyTl = null;
    target.mNearbyDistanceTv = null;
    target.mNearbyDurationTv = null;
    target.mNearbyLineLl = null;
  }
}
