/*
 * Binds FillUserLabelFragment's views and its click handler. bind finds each required view in
 * source by id, casts it to the field's type and stores it on the target. It also puts a debounced
 * click listener on the next button that forwards to target.onClick. unbind clears the same
 * fields, so bind has to run before the fragment reads them, and unbind after its view is gone.
 * The fragment reaches both methods through ButterKnife.bind and ButterKnife.unbind.
 */
package com.ralredor.lovebirds.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;

public class FillUserLabelFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.login.FillUserLabelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The looked-up button is kept in this local because it is needed twice: once for the cast
    // into mNextBt and once to attach the click listener.
    View view;
    // findRequiredView fails if the id is absent from source. The description string names both
    // the field and the method, so that failure message says which binding needs the view.
    view = finder.findRequiredView(source, R.id.next_bt, "field 'mNextBt' and method 'onClick'");
    target.mNextBt = finder.castView(view, R.id.next_bt, "field 'mNextBt'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending. Rapid double taps therefore reach the fragment's validation and navigation in
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    // These six radio groups get no listener here; the fragment adds the one it needs on the
    // marriage group itself. castView checks that each view is of the field's declared type.
    target.mMarriageOrLoveStatusRg = finder.castView(finder.findRequiredView(source, R.id.marriage_or_love_status_rg, "field 'mMarriageOrLoveStatusRg'"), R.id.marriage_or_love_status_rg, "field 'mMarriageOrLoveStatusRg'");
    target.mLifeCommunicationRg = finder.castView(finder.findRequiredView(source, R.id.life_communication_rg, "field 'mLifeCommunicationRg'"), R.id.life_communication_rg, "field 'mLifeCommunicationRg'");
    target.mLifeAttitudeRg = finder.castView(finder.findRequiredView(source, R.id.life_attitude_rg, "field 'mLifeAttitudeRg'"), R.id.life_attitude_rg, "field 'mLifeAttitudeRg'");
    target.mWillFeaturesRg = finder.castView(finder.findRequiredView(source, R.id.will_features_rg, "field 'mWillFeaturesRg'"), R.id.will_features_rg, "field 'mWillFeaturesRg'");
    target.mEmotionFeaturesRg = finder.castView(finder.findRequiredView(source, R.id.emotion_features_rg, "field 'mEmotionFeaturesRg'"), R.id.emotion_features_rg, "field 'mEmotionFeaturesRg'");
    target.mPeopleAlongRg = finder.castView(finder.findRequiredView(source, R.id.people_along_rg, "field 'mPeopleAlongRg'"), R.id.people_along_rg, "field 'mPeopleAlongRg'");
    // The twelve hobby boxes are bound one by one, ids 0 to 11. The fragment later lists them in
    // this same order, and each box's position becomes the number written into the hobby string.
    target.mHobbyCb0 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_0, "field 'mHobbyCb0'"), R.id.hobby_cb_0, "field 'mHobbyCb0'");
    target.mHobbyCb1 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_1, "field 'mHobbyCb1'"), R.id.hobby_cb_1, "field 'mHobbyCb1'");
    target.mHobbyCb2 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_2, "field 'mHobbyCb2'"), R.id.hobby_cb_2, "field 'mHobbyCb2'");
    target.mHobbyCb3 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_3, "field 'mHobbyCb3'"), R.id.hobby_cb_3, "field 'mHobbyCb3'");
    target.mHobbyCb4 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_4, "field 'mHobbyCb4'"), R.id.hobby_cb_4, "field 'mHobbyCb4'");
    target.mHobbyCb5 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_5, "field 'mHobbyCb5'"), R.id.hobby_cb_5, "field 'mHobbyCb5'");
    target.mHobbyCb6 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_6, "field 'mHobbyCb6'"), R.id.hobby_cb_6, "field 'mHobbyCb6'");
    target.mHobbyCb7 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_7, "field 'mHobbyCb7'"), R.id.hobby_cb_7, "field 'mHobbyCb7'");
    target.mHobbyCb8 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_8, "field 'mHobbyCb8'"), R.id.hobby_cb_8, "field 'mHobbyCb8'");
    target.mHobbyCb9 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_9, "field 'mHobbyCb9'"), R.id.hobby_cb_9, "field 'mHobbyCb9'");
    target.mHobbyCb10 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_10, "field 'mHobbyCb10'"), R.id.hobby_cb_10, "field 'mHobbyCb10'");
    target.mHobbyCb11 = finder.castView(finder.findRequiredView(source, R.id.hobby_cb_11, "field 'mHobbyCb11'"), R.id.hobby_cb_11, "field 'mHobbyCb11'");
  }

  /**
   * Clearing every field stops the fragment from holding views after they are destroyed. The click
   * listener set in bind stays on the button view itself.
   */
  @Override
  public void unbind(T target) {
    target.mNextBt = null;
    target.mMarriageOrLoveStatusRg = null;
    target.mLifeCommunicationRg = null;
    target.mLifeAttitudeRg = null;
    target.mWillFeaturesRg = null;
    target.mEmotionFeaturesRg = null;
    target.mPeopleAlongRg = null;
    target.mHobbyCb0 = null;
    target.mHobbyCb1 = null;
    target.mHobbyCb2 = null;
    target.mHobbyCb3 = null;
    target.mHobbyCb4 = null;
    target.mHobbyCb5 = null;
    target.mHobbyCb6 = null;
    target.mHobbyCb7 = null;
    target.mHobbyCb8 = null;
    target.mHobbyCb9 = null;
    target.mHobbyCb10 = null;
    target.mHobbyCb11 = null;
  }
}
