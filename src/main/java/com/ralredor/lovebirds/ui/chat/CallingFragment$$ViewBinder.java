/*
 * Wires the calling screen's layout to CallingFragment. bind looks up nine required views by id,
 * casts each one to its widget type and stores it in the fragment's matching field. unbind sets
 * the same nine fields back to null. The Bluetooth icon, the hang-up row and the sound toggle also
 * get a click listener that forwards to the fragment's single onClick, which tells them apart by
 * view id. bind must run after the layout is inflated.
 */
package com.ralredor.lovebirds.ui.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.CircleImageView;
import com.ralredor.lovebirds.widget.SwitchButton;

public class CallingFragment$$ViewBinder<T extends CallingFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so each
    // field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.calling_bluetooth_iv, "field 'mCallingBluetoothIv' and method 'onClick'");
    target.mCallingBluetoothIv = (ImageView) finder.castView(view, R.id.calling_bluetooth_iv, "field 'mCallingBluetoothIv'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run once more, so a fast double tap on hang-up reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mCallingHeaderIv = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.calling_header_iv, "field 'mCallingHeaderIv'"), R.id.calling_header_iv, "field 'mCallingHeaderIv'");
    target.mCallingStatuTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calling_statu_tv, "field 'mCallingStatuTv'"), R.id.calling_statu_tv, "field 'mCallingStatuTv'");
    view = finder.findRequiredView(source, R.id.calling_hang_up_ll, "field 'mCallingHangUpLl' and method 'onClick'");
    target.mCallingHangUpLl = (LinearLayout) finder.castView(view, R.id.calling_hang_up_ll, "field 'mCallingHangUpLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.calling_sound_iv, "field 'mCallingSoundIv' and method 'onClick'");
    target.mCallingSoundIv = (CheckBox) finder.castView(view, R.id.calling_sound_iv, "field 'mCallingSoundIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mCallingNicknameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calling_nickname_tv, "field 'mCallingNicknameTv'"), R.id.calling_nickname_tv, "field 'mCallingNicknameTv'");
    target.mCallingTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.calling_time_tv, "field 'mCallingTimeTv'"), R.id.calling_time_tv, "field 'mCallingTimeTv'");
    target.mCallingSwitchToysBtn = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.calling_switch_toys_btn, "field 'mCallingSwitchToysBtn'"), R.id.calling_switch_toys_btn, "field 'mCallingSwitchToysBtn'");
    target.priceCallTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.priceCall_tv, "field 'priceCallTv'"), R.id.priceCall_tv, "field 'priceCallTv'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mCallingBluetoothIv = null;
    target.mCallingHeaderIv = null;
    target.mCallingStatuTv = null;
    target.mCallingHangUpLl = null;
    target.mCallingSoundIv = null;
    target.mCallingNicknameTv = null;
    target.mCallingTimeTv = null;
    target.mCallingSwitchToysBtn = null;
    target.priceCallTv = null;
  }
}
