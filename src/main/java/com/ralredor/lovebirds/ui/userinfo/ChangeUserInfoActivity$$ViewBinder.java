/*
 * Connects every @Bind field of ChangeUserInfoActivity to its view in the inflated layout and
 * clears those fields again. bind looks up each id with findRequiredView, casts the view to the
 * field's declared type with castView and stores it on the target. unbind sets the same fields
 * back to null. ButterKnife.bind(this) in the activity's onCreate reaches bind, so the fields are
 * filled only after setContentView has inflated activity_edit_info. The activity's initViews and
 * showUserInfo read the radio groups, hobby checkboxes, title bar views and grid straight after
 * that call.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

/**
 * T is bounded by ChangeUserInfoActivity, and the binder assigns the fields directly on it. Those
 * fields must therefore stay non-private and visible from this package, or these assignments stop
 * compiling.
 */
public class ChangeUserInfoActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.userinfo.ChangeUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; for the activity it is the activity itself.
   * findRequiredView throws when an id is absent from the inflated layout, and the quoted field
   * description appears in the message. Every id below must therefore exist in the layout, or
   * binding stops at the first missing one and the activity cannot start.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup; it only carries the found view from
    // findRequiredView into castView on the next line.
    View view;
    // Each pair first finds the view and then casts it to the field's type. A layout element of a
    // different class fails here at bind time rather than later when the activity uses the field.
    view = finder.findRequiredView(source, R.id.marriage_or_love_status_rg, "field 'mMarriageOrLoveStatusRg'");
    target.mMarriageOrLoveStatusRg = finder.castView(view, R.id.marriage_or_love_status_rg, "field 'mMarriageOrLoveStatusRg'");
    view = finder.findRequiredView(source, R.id.life_communication_rg, "field 'mLifeCommunicationRg'");
    target.mLifeCommunicationRg = finder.castView(view, R.id.life_communication_rg, "field 'mLifeCommunicationRg'");
    view = finder.findRequiredView(source, R.id.life_attitude_rg, "field 'mLifeAttitudeRg'");
    target.mLifeAttitudeRg = finder.castView(view, R.id.life_attitude_rg, "field 'mLifeAttitudeRg'");
    view = finder.findRequiredView(source, R.id.will_features_rg, "field 'mWillFeaturesRg'");
    target.mWillFeaturesRg = finder.castView(view, R.id.will_features_rg, "field 'mWillFeaturesRg'");
    view = finder.findRequiredView(source, R.id.emotion_features_rg, "field 'mEmotionFeaturesRg'");
    target.mEmotionFeaturesRg = finder.castView(view, R.id.emotion_features_rg, "field 'mEmotionFeaturesRg'");
    view = finder.findRequiredView(source, R.id.people_along_rg, "field 'mPeopleAlongRg'");
    target.mPeopleAlongRg = finder.castView(view, R.id.people_along_rg, "field 'mPeopleAlongRg'");
    // The twelve hobby checkboxes are bound in index order 0 to 11. The activity adds them to
    // hobbyCheckBoxes in the same order, and the list position is the number written into the
    // comma-separated hobby string. Renumbering these ids changes which hobby a saved index
    // selects.
    view = finder.findRequiredView(source, R.id.hobby_cb_0, "field 'mHobbyCb0'");
    target.mHobbyCb0 = finder.castView(view, R.id.hobby_cb_0, "field 'mHobbyCb0'");
    view = finder.findRequiredView(source, R.id.hobby_cb_1, "field 'mHobbyCb1'");
    target.mHobbyCb1 = finder.castView(view, R.id.hobby_cb_1, "field 'mHobbyCb1'");
    view = finder.findRequiredView(source, R.id.hobby_cb_2, "field 'mHobbyCb2'");
    target.mHobbyCb2 = finder.castView(view, R.id.hobby_cb_2, "field 'mHobbyCb2'");
    view = finder.findRequiredView(source, R.id.hobby_cb_3, "field 'mHobbyCb3'");
    target.mHobbyCb3 = finder.castView(view, R.id.hobby_cb_3, "field 'mHobbyCb3'");
    view = finder.findRequiredView(source, R.id.hobby_cb_4, "field 'mHobbyCb4'");
    target.mHobbyCb4 = finder.castView(view, R.id.hobby_cb_4, "field 'mHobbyCb4'");
    view = finder.findRequiredView(source, R.id.hobby_cb_5, "field 'mHobbyCb5'");
    target.mHobbyCb5 = finder.castView(view, R.id.hobby_cb_5, "field 'mHobbyCb5'");
    view = finder.findRequiredView(source, R.id.hobby_cb_6, "field 'mHobbyCb6'");
    target.mHobbyCb6 = finder.castView(view, R.id.hobby_cb_6, "field 'mHobbyCb6'");
    view = finder.findRequiredView(source, R.id.hobby_cb_7, "field 'mHobbyCb7'");
    target.mHobbyCb7 = finder.castView(view, R.id.hobby_cb_7, "field 'mHobbyCb7'");
    view = finder.findRequiredView(source, R.id.hobby_cb_8, "field 'mHobbyCb8'");
    target.mHobbyCb8 = finder.castView(view, R.id.hobby_cb_8, "field 'mHobbyCb8'");
    view = finder.findRequiredView(source, R.id.hobby_cb_9, "field 'mHobbyCb9'");
    target.mHobbyCb9 = finder.castView(view, R.id.hobby_cb_9, "field 'mHobbyCb9'");
    view = finder.findRequiredView(source, R.id.hobby_cb_10, "field 'mHobbyCb10'");
    target.mHobbyCb10 = finder.castView(view, R.id.hobby_cb_10, "field 'mHobbyCb10'");
    view = finder.findRequiredView(source, R.id.hobby_cb_11, "field 'mHobbyCb11'");
    target.mHobbyCb11 = finder.castView(view, R.id.hobby_cb_11, "field 'mHobbyCb11'");
    // next_bt and the top-right rightClick_ll both lead to the same save routine in the activity's
    // onClick.
    view = finder.findRequiredView(source, R.id.next_bt, "field 'mNextBtn'");
    target.mNextBtn = finder.castView(view, R.id.next_bt, "field 'mNextBtn'");
    // userPic_rcv is the photo grid; the activity sets a UserPicAdapter on it over its editable
    // photo list.
    view = finder.findRequiredView(source, R.id.userPic_rcv, "field 'userPicRcv'");
    target.userPicRcv = finder.castView(view, R.id.userPic_rcv, "field 'userPicRcv'");
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.commit_bt, "field 'commitBt'");
    target.commitBt = finder.castView(view, R.id.commit_bt, "field 'commitBt'");
    view = finder.findRequiredView(source, R.id.rightClick_ll, "field 'rightClickLl'");
    target.rightClickLl = finder.castView(view, R.id.rightClick_ll, "field 'rightClickLl'");
    // The activity also finds userinfo_icon, userinfo_icon_liearn and the name, signature, sex,
    // age and city text views by findViewById into its own fields, so each of these views is held
    // twice. Both references point to the same view object.
    view = finder.findRequiredView(source, R.id.userinfo_icon, "field 'userinfoIcon'");
    target.userinfoIcon = finder.castView(view, R.id.userinfo_icon, "field 'userinfoIcon'");
    view = finder.findRequiredView(source, R.id.userinfo_icon_liearn, "field 'userinfoIconLiearn'");
    target.userinfoIconLiearn = finder.castView(view, R.id.userinfo_icon_liearn, "field 'userinfoIconLiearn'");
    view = finder.findRequiredView(source, R.id.userinfo_name_tv, "field 'userinfoNameTv'");
    target.userinfoNameTv = finder.castView(view, R.id.userinfo_name_tv, "field 'userinfoNameTv'");
    // The userinfo_rel rows are the tappable rows; the activity attaches its click listener to
    // rel0, rel1, rel4 and rel5 through findViewById rather than through these fields.
    view = finder.findRequiredView(source, R.id.userinfo_rel1, "field 'userinfoRel1'");
    target.userinfoRel1 = finder.castView(view, R.id.userinfo_rel1, "field 'userinfoRel1'");
    view = finder.findRequiredView(source, R.id.userinfo_owncontent_tv, "field 'userinfoOwncontentTv'");
    target.userinfoOwncontentTv = finder.castView(view, R.id.userinfo_owncontent_tv, "field 'userinfoOwncontentTv'");
    view = finder.findRequiredView(source, R.id.userinfo_rel0, "field 'userinfoRel0'");
    target.userinfoRel0 = finder.castView(view, R.id.userinfo_rel0, "field 'userinfoRel0'");
    view = finder.findRequiredView(source, R.id.userinfo_sex_tv, "field 'userinfoSexTv'");
    target.userinfoSexTv = finder.castView(view, R.id.userinfo_sex_tv, "field 'userinfoSexTv'");
    view = finder.findRequiredView(source, R.id.userinfo_rel2, "field 'userinfoRel2'");
    target.userinfoRel2 = finder.castView(view, R.id.userinfo_rel2, "field 'userinfoRel2'");
    view = finder.findRequiredView(source, R.id.userinfo_age_tv, "field 'userinfoAgeTv'");
    target.userinfoAgeTv = finder.castView(view, R.id.userinfo_age_tv, "field 'userinfoAgeTv'");
    view = finder.findRequiredView(source, R.id.userinfo_rel4, "field 'userinfoRel4'");
    target.userinfoRel4 = finder.castView(view, R.id.userinfo_rel4, "field 'userinfoRel4'");
    view = finder.findRequiredView(source, R.id.userinfo_city_tv, "field 'userinfoCityTv'");
    target.userinfoCityTv = finder.castView(view, R.id.userinfo_city_tv, "field 'userinfoCityTv'");
    view = finder.findRequiredView(source, R.id.userinfo_rel5, "field 'userinfoRel5'");
    target.userinfoRel5 = finder.castView(view, R.id.userinfo_rel5, "field 'userinfoRel5'");
    // The activity selects and reads these radio buttons through their ids in int arrays, not
    // through these fields. Array position is the stored label value, so marriage status uses 0 to
    // 3 and the other five labels use 0 or 1.
    view = finder.findRequiredView(source, R.id.marriage_or_love_status_rb0, "field 'marriageOrLoveStatusRb0'");
    target.marriageOrLoveStatusRb0 = finder.castView(view, R.id.marriage_or_love_status_rb0, "field 'marriageOrLoveStatusRb0'");
    view = finder.findRequiredView(source, R.id.marriage_or_love_status_rb1, "field 'marriageOrLoveStatusRb1'");
    target.marriageOrLoveStatusRb1 = finder.castView(view, R.id.marriage_or_love_status_rb1, "field 'marriageOrLoveStatusRb1'");
    view = finder.findRequiredView(source, R.id.marriage_or_love_status_rb2, "field 'marriageOrLoveStatusRb2'");
    target.marriageOrLoveStatusRb2 = finder.castView(view, R.id.marriage_or_love_status_rb2, "field 'marriageOrLoveStatusRb2'");
    view = finder.findRequiredView(source, R.id.marriage_or_love_status_rb3, "field 'marriageOrLoveStatusRb3'");
    target.marriageOrLoveStatusRb3 = finder.castView(view, R.id.marriage_or_love_status_rb3, "field 'marriageOrLoveStatusRb3'");
    view = finder.findRequiredView(source, R.id.life_communication_rb0, "field 'lifeCommunicationRb0'");
    target.lifeCommunicationRb0 = finder.castView(view, R.id.life_communication_rb0, "field 'lifeCommunicationRb0'");
    view = finder.findRequiredView(source, R.id.life_communication_rb1, "field 'lifeCommunicationRb1'");
    target.lifeCommunicationRb1 = finder.castView(view, R.id.life_communication_rb1, "field 'lifeCommunicationRb1'");
    view = finder.findRequiredView(source, R.id.life_attitude_rb0, "field 'lifeAttitudeRb0'");
    target.lifeAttitudeRb0 = finder.castView(view, R.id.life_attitude_rb0, "field 'lifeAttitudeRb0'");
    view = finder.findRequiredView(source, R.id.life_attitude_rb1, "field 'lifeAttitudeRb1'");
    target.lifeAttitudeRb1 = finder.castView(view, R.id.life_attitude_rb1, "field 'lifeAttitudeRb1'");
    view = finder.findRequiredView(source, R.id.will_features_rb0, "field 'willFeaturesRb0'");
    target.willFeaturesRb0 = finder.castView(view, R.id.will_features_rb0, "field 'willFeaturesRb0'");
    view = finder.findRequiredView(source, R.id.will_features_rb1, "field 'willFeaturesRb1'");
    target.willFeaturesRb1 = finder.castView(view, R.id.will_features_rb1, "field 'willFeaturesRb1'");
    view = finder.findRequiredView(source, R.id.emotion_features_rb0, "field 'emotionFeaturesRb0'");
    target.emotionFeaturesRb0 = finder.castView(view, R.id.emotion_features_rb0, "field 'emotionFeaturesRb0'");
    view = finder.findRequiredView(source, R.id.emotion_features_rb1, "field 'emotionFeaturesRb1'");
    target.emotionFeaturesRb1 = finder.castView(view, R.id.emotion_features_rb1, "field 'emotionFeaturesRb1'");
    view = finder.findRequiredView(source, R.id.people_along_rb0, "field 'peopleAlongRb0'");
    target.peopleAlongRb0 = finder.castView(view, R.id.people_along_rb0, "field 'peopleAlongRb0'");
    view = finder.findRequiredView(source, R.id.people_along_rb1, "field 'peopleAlongRb1'");
    target.peopleAlongRb1 = finder.castView(view, R.id.people_along_rb1, "field 'peopleAlongRb1'");
  }

  /**
   * Releases every view reference set in bind, so the target no longer holds views after
   * unbinding. The two methods list the same 50 fields; a field added to one must be added to the
   * other, or it is either never filled or left holding a stale view.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind assigned them, which makes comparing the two lists
    // straightforward.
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
    target.mNextBtn = null;
    target.userPicRcv = null;
    target.backBt = null;
    target.titleTv = null;
    target.commitBt = null;
    target.rightClickLl = null;
    target.userinfoIcon = null;
    target.userinfoIconLiearn = null;
    target.userinfoNameTv = null;
    target.userinfoRel1 = null;
    target.userinfoOwncontentTv = null;
    target.userinfoRel0 = null;
    target.userinfoSexTv = null;
    target.userinfoRel2 = null;
    target.userinfoAgeTv = null;
    target.userinfoRel4 = null;
    target.userinfoCityTv = null;
    target.userinfoRel5 = null;
    target.marriageOrLoveStatusRb0 = null;
    target.marriageOrLoveStatusRb1 = null;
    target.marriageOrLoveStatusRb2 = null;
    target.marriageOrLoveStatusRb3 = null;
    target.lifeCommunicationRb0 = null;
    target.lifeCommunicationRb1 = null;
    target.lifeAttitudeRb0 = null;
    target.lifeAttitudeRb1 = null;
    target.willFeaturesRb0 = null;
    target.willFeaturesRb1 = null;
    target.emotionFeaturesRb0 = null;
    target.emotionFeaturesRb1 = null;
    target.peopleAlongRb0 = null;
    target.peopleAlongRb1 = null;
  }
}
