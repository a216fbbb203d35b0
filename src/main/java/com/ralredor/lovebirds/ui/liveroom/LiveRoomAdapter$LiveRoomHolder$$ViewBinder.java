/*
 * Connects the eight view fields of a LiveRoomAdapter.LiveRoomHolder to the views of one row
 * layout, and clears them again. bind looks up each id in source through the ButterKnife Finder
 * and then casts the view to the field's type. The quoted field name goes into the error raised
 * when a required view is missing or has the wrong type. unbind sets every field back to null so
 * the holder no longer points at the row's views.
 */
package com.ralredor.lovebirds.ui.liveroom;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class LiveRoomAdapter$LiveRoomHolder$$ViewBinder<T extends LiveRoomAdapter.LiveRoomHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds and then casts one view. findRequiredView fails rather than returning
   * null, so once bind returns, all eight fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liveroom_image_first, "field 'mLiveroomImageFirst'");
    target.mLiveroomImageFirst = finder.castView(view, R.id.liveroom_image_first, "field 'mLiveroomImageFirst'");
    view = finder.findRequiredView(source, R.id.liveroom_title_first, "field 'mLiveroomTitleFirst'");
    target.mLiveroomTitleFirst = finder.castView(view, R.id.liveroom_title_first, "field 'mLiveroomTitleFirst'");
    view = finder.findRequiredView(source, R.id.liveroom_people_first, "field 'mLiveroomPeopleFirst'");
    target.mLiveroomPeopleFirst = finder.castView(view, R.id.liveroom_people_first, "field 'mLiveroomPeopleFirst'");
    view = finder.findRequiredView(source, R.id.liveroom_image_second, "field 'mLiveroomImageSecond'");
    target.mLiveroomImageSecond = finder.castView(view, R.id.liveroom_image_second, "field 'mLiveroomImageSecond'");
    view = finder.findRequiredView(source, R.id.liveroom_title_second, "field 'mLiveroomTitleSecond'");
    target.mLiveroomTitleSecond = finder.castView(view, R.id.liveroom_title_second, "field 'mLiveroomTitleSecond'");
    view = finder.findRequiredView(source, R.id.liveroom_people_second, "field 'mLiveroomPeopleSecond'");
    target.mLiveroomPeopleSecond = finder.castView(view, R.id.liveroom_people_second, "field 'mLiveroomPeopleSecond'");
    view = finder.findRequiredView(source, R.id.liveroom_people_second_ll, "field 'mLiveroomPeopleSecondLl'");
    target.mLiveroomPeopleSecondLl = finder.castView(view, R.id.liveroom_people_second_ll, "field 'mLiveroomPeopleSecondLl'");
    view = finder.findRequiredView(source, R.id.liveroom_people_first_ll, "field 'mLiveroomPeopleFirstLl'");
    target.mLiveroomPeopleFirstLl = finder.castView(view, R.id.liveroom_people_first_ll, "field 'mLiveroomPeopleFirstLl'");
  }

  /**
   * Clears the same eight fields that bind assigned, so the holder can be bound again later with a
   * fresh bind.
   */
  @Override public void unbind(T target) {
    target.mLiveroomImageFirst = null;
    target.mLiveroomTitleFirst = null;
    target.mLiveroomPeopleFirst = null;
    target.mLiveroomImageSecond = null;
    target.mLiveroomTitleSecond = null;
    target.mLiveroomPeopleSecond = null;
    target.mLiveroomPeopleSecondLl = null;
    target.mLiveroomPeopleFirstLl = null;
  }
}
