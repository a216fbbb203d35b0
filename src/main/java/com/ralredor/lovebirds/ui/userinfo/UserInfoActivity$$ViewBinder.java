/*
 * Binds the three annotated view fields of UserInfoActivity. For each id it finds the required
 * view in the source and casts it to the field's type; a missing id is reported with the field
 * name given here. unbind sets the same three fields back to null.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userInfo_sex_tv, "field 'userInfoSexTv'");
    target.userInfoSexTv = finder.castView(view, R.id.userInfo_sex_tv, "field 'userInfoSexTv'");
    view = finder.findRequiredView(source, R.id.editUserInfo_ll, "field 'editUserInfoLl'");
    target.editUserInfoLl = finder.castView(view, R.id.editUserInfo_ll, "field 'editUserInfoLl'");
    view = finder.findRequiredView(source, R.id.commit_iv, "field 'commitIv'");
    target.commitIv = finder.castView(view, R.id.commit_iv, "field 'commitIv'");
  }

  @Override public void unbind(T target) {
    target.userInfoSexTv = null;
    target.editUserInfoLl = null;
    target.commitIv = null;
  }
}
