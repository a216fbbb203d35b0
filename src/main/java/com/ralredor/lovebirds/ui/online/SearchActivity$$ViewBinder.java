/*
 * Binds the search screen's nine views into SearchActivity's fields and clears them again. bind
 * resolves each id in source, failing with the quoted field name if one is missing, and casts it
 * to the field's type; unbind nulls the same nine fields. The activity's setup depends on bind
 * having run first, since it attaches listeners to these fields.
 */
package com.ralredor.lovebirds.ui.online;

import android.view.View;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class SearchActivity$$ViewBinder<T extends com.ralredor.lovebirds.ui.online.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_bt, "field 'backBt'");
    target.backBt = finder.castView(view, R.id.back_bt, "field 'backBt'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_text, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.search_bt, "field 'searchBt'");
    target.searchBt = finder.castView(view, R.id.search_bt, "field 'searchBt'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
    view = finder.findRequiredView(source, R.id.search_search, "field 'searchSearch'");
    target.searchSearch = finder.castView(view, R.id.search_search, "field 'searchSearch'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // The empty-state container uses the platform id android.R.id.empty rather than an app id, so
    // the layout must declare it with that id for the lookup to succeed.
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, android.R.id.empty, "field 'empty'");
  }

  /**
   * After this runs, any use of the activity's view fields hits null.
   */
  @Override
  public void unbind(T target) {
    target.backBt = null;
    target.searchIv = null;
    target.searchText = null;
    target.searchBt = null;
    target.ivLine = null;
    target.searchSearch = null;
    target.searchBtn = null;
    target.lv = null;
    target.empty = null;
  }
}
