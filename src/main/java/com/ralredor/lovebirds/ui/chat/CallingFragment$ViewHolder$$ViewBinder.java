/*
 * Binds the call-error dialog's holder: bind stores the required image view and button, found by
 * id, in the holder's two fields, and unbind nulls both. CallingFragment.ViewHolder reaches it
 * from its constructor through ButterKnife.bind.
 */
package com.ralredor.lovebirds.ui.chat;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;

public class CallingFragment$ViewHolder$$ViewBinder<T extends CallingFragment.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.callQuiErrorIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.callQuiError_iv, "field 'callQuiErrorIv'"), R.id.callQuiError_iv, "field 'callQuiErrorIv'");
    target.callQuiErrorBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.callQuiError_btn, "field 'callQuiErrorBtn'"), R.id.callQuiError_btn, "field 'callQuiErrorBtn'");
  }

  @Override public void unbind(T target) {
    target.callQuiErrorIv = null;
    target.callQuiErrorBtn = null;
  }
}
