/*
 * Looks up the header image, nickname field, age text and commit button in the source, and casts
 * the first three into fields. Clicks on the header, age and commit views all go to onClick(View)
 * with the clicked view, and the fragment tells them apart by id. unbind clears the three fields.
 */
package com.ralredor.lovebirds.ui.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.FaceEditText;
import com.ralredor.lovebirds.widget.FaceTextView;

public class FillUserInfoFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.login.FillUserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_iv, "field 'mHeaderIv' and method 'onClick'");
    target.mHeaderIv = (ImageView) finder.castView(view, R.id.header_iv, "field 'mHeaderIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'mNicknameEt'");
    target.mNicknameEt = (FaceEditText) finder.castView(view, R.id.nickname_et, "field 'mNicknameEt'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'mAgeTv' and method 'onClick'");
    target.mAgeTv = (FaceTextView) finder.castView(view, R.id.age_tv, "field 'mAgeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button is looked up only to attach its listener, so no field holds it and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.commit_userinfo_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mHeaderIv = null;
    target.mNicknameEt = null;
    target.mAgeTv = null;
  }
}
