/*
 * Fills the image field and three text fields of a FansHolder from its item view and clears them
 * in unbind. ButterKnife.bind in the holder's constructor finds this class by name.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class FansHolder$$ViewBinder<T extends FansHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Layout ids carry an _iv or _tv suffix that the field names drop. The quoted string names the
    // field, so errors report fanHeadIv, not the id.
    view = finder.findRequiredView(source, R.id.fanHead_iv, "field 'fanHeadIv'");
    target.fanHeadIv = finder.castView(view, R.id.fanHead_iv, "field 'fanHeadIv'");
    view = finder.findRequiredView(source, R.id.fansNickName_tv, "field 'fansNickNameTv'");
    target.fansNickNameTv = finder.castView(view, R.id.fansNickName_tv, "field 'fansNickNameTv'");
    view = finder.findRequiredView(source, R.id.fansId_tv, "field 'fansIdTv'");
    target.fansIdTv = finder.castView(view, R.id.fansId_tv, "field 'fansIdTv'");
    view = finder.findRequiredView(source, R.id.lengthOfCall_tv, "field 'lengthOfCallTv'");
    target.lengthOfCallTv = finder.castView(view, R.id.lengthOfCall_tv, "field 'lengthOfCallTv'");
  }

  @Override public void unbind(T target) {
    target.fanHeadIv = null;
    target.fansNickNameTv = null;
    target.fansIdTv = null;
    target.lengthOfCallTv = null;
  }
}
