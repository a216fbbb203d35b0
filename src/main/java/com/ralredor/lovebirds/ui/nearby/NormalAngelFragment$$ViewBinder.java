/*
 * Binds the views of NormalAngelFragment for ButterKnife. bind finds each required view in source
 * by resource id and casts it into the matching fragment field. For the four clickable views it
 * also attaches a debouncing listener that forwards to target.onClick. unbind sets the same fields
 * back to null. The fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.EaseVoiceRecorderView;

public class NormalAngelFragment$$ViewBinder<T extends com.ralredor.lovebirds.ui.nearby.NormalAngelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the found view for entries that need both a field and a click listener, so the
    // listener goes on the exact view that was cast into the field.
    View view;
    // The description string is what the finder reports when the id is absent from source, so a
    // required view is never silently left null.
    view = finder.findRequiredView(source, R.id.quilAngel_btn, "field 'quilAngelBtn' and method 'onClick'");
    target.quilAngelBtn = finder.castView(view, R.id.quilAngel_btn, "field 'quilAngelBtn'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // gives one onClick. All four clickable views share target.onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.test = finder.castView(finder.findRequiredView(source, R.id.test, "field 'test'"), R.id.test, "field 'test'");
    target.userIconIv = finder.castView(finder.findRequiredView(source, R.id.userIcon_iv, "field 'userIconIv'"), R.id.userIcon_iv, "field 'userIconIv'");
    target.normalIconTipTv = finder.castView(finder.findRequiredView(source, R.id.normalIconTip_tv, "field 'normalIconTipTv'"), R.id.normalIconTip_tv, "field 'normalIconTipTv'");
    view = finder.findRequiredView(source, R.id.upDateIcon_btn, "field 'upDateIconBtn' and method 'onClick'");
    target.upDateIconBtn = finder.castView(view, R.id.upDateIcon_btn, "field 'upDateIconBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idGetVoiceTv = finder.castView(finder.findRequiredView(source, R.id.idGetVoice_tv, "field 'idGetVoiceTv'"), R.id.idGetVoice_tv, "field 'idGetVoiceTv'");
    target.startGetVoiceTv = finder.castView(finder.findRequiredView(source, R.id.startGetVoice_tv, "field 'startGetVoiceTv'"), R.id.startGetVoice_tv, "field 'startGetVoiceTv'");
    target.normalVoiceTv = finder.castView(finder.findRequiredView(source, R.id.normalVoice_tv, "field 'normalVoiceTv'"), R.id.normalVoice_tv, "field 'normalVoiceTv'");
    target.setPriceEdt = finder.castView(finder.findRequiredView(source, R.id.setPrice_edt, "field 'setPriceEdt'"), R.id.setPrice_edt, "field 'setPriceEdt'");
    target.applyRecordEaseRv = finder.castView(finder.findRequiredView(source, R.id.apply_record_ease_rv, "field 'applyRecordEaseRv'"), R.id.apply_record_ease_rv, "field 'applyRecordEaseRv'");
    // Field names do not follow the ids here: voiceTag_ll goes into getVoiceLl, and reSetVoice_btn
    // below goes into deleteVoiceBtn.
    view = finder.findRequiredView(source, R.id.voiceTag_ll, "field 'getVoiceLl' and method 'onClick'");
    target.getVoiceLl = finder.castView(view, R.id.voiceTag_ll, "field 'getVoiceLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceIv = finder.castView(finder.findRequiredView(source, R.id.voice_iv, "field 'voiceIv'"), R.id.voice_iv, "field 'voiceIv'");
    view = finder.findRequiredView(source, R.id.reSetVoice_btn, "field 'deleteVoiceBtn' and method 'onClick'");
    target.deleteVoiceBtn = finder.castView(view, R.id.reSetVoice_btn, "field 'deleteVoiceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voicAnimalIv = finder.castView(finder.findRequiredView(source, R.id.voice_animal_iv, "field 'voicAnimalIv'"), R.id.voice_animal_iv, "field 'voicAnimalIv'");
  }

  /**
   * Nulls each of the fourteen fields set in bind, so once the view is destroyed the fragment
   * keeps no references to it.
   */
  @Override
  public void unbind(T target) {
    target.quilAngelBtn = null;
    target.test = null;
    target.userIconIv = null;
    target.normalIconTipTv = null;
    target.upDateIconBtn = null;
    target.idGetVoiceTv = null;
    target.startGetVoiceTv = null;
    target.normalVoiceTv = null;
    target.setPriceEdt = null;
    target.applyRecordEaseRv = null;
    target.getVoiceLl = null;
    target.voiceIv = null;
    target.deleteVoiceBtn = null;
    target.voicAnimalIv = null;
  }
}
