/*
 * Runs the settings screen: vibration and sound switches backed by ClientUtils shared preferences,
 * an update row, an about row, and a logout row with a confirm dialog. onCreate restores the
 * switch states and enables the update row only when UpdateManager reports a newer version. A
 * timer is started whose id onEvent later matches. A matching event with its flag set notifies the
 * service and opens the login screen; one without the flag logs the user out. Confirming logout
 * stops that timer and then performs both steps itself.
 */
package com.ralredor.lovebirds.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.ActivityStack;
import com.ralredor.lovebirds.ui.UpdateManager;
import com.ralredor.lovebirds.ui.login.LoginActivity;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.CustomSwitch;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
       CompoundButton.OnCheckedChangeListener, CustomSwitch.OnStateChangedListener {
	private RelativeLayout updateLayout;
    private TextView updateContentTv;
    private RelativeLayout aboutLayout;
	private CustomSwitch vibrateSwitch;
	private CustomSwitch soundSwitch;
	private String newVersion;

	@Bind(R.id.back_bt) ImageButton backBt;
	@Bind(R.id.title_tv) TextView titleTv;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		// The timer id must equal the constant tested in onEvent; changing one without the other
		// means onEvent no longer reacts.
		startTimer(2305843009213693952L);
		setContentView(R.layout.setting_page);
		ButterKnife.bind(this);

		initTitle();

		updateLayout = (RelativeLayout)findViewById(R.id.setting_update);
		vibrateSwitch = (CustomSwitch) findViewById(R.id.settinginfo_msg_vibrate_switch);
		soundSwitch = (CustomSwitch) findViewById(R.id.setting_msg_sound_sw);
		updateContentTv= (TextView) findViewById(R.id.setting_update_content);
		aboutLayout = (RelativeLayout)findViewById(R.id.setting_about);

		aboutLayout.setOnClickListener(this);

		// The defaults differ: vibration is on when nothing is stored, and sound is off. The key
		// spelling "setting_msg_vibarte" must match the writes in onSwitchedOn and onSwitchedOff.
		if (ClientUtils.getInstance().getSharedPrefsBool("setting_msg_vibarte", true)) {
			vibrateSwitch.setOpened(true);
		} else {
			vibrateSwitch.setOpened(false);
		}

		if (ClientUtils.getInstance().getSharedPrefsBool("setting_msg_sound", false)) {
			soundSwitch.setOpened(true);
		} else {
			soundSwitch.setOpened(false);
		}

		// The listeners are registered only after the stored states were applied above.
		vibrateSwitch.setOnStateChangedListener(this);
		soundSwitch.setOnStateChangedListener(this);
		findViewById(R.id.setting_update).setOnClickListener(this);

		findViewById(R.id.setting_logout).setOnClickListener(this);

		newVersion = UpdateManager.getInstance().getNewVersionName();
        if (newVersion!=null){
        	updateContentTv.setText(getText(R.string.page_about_new_version)+": V"+ newVersion);
        	updateContentTv.setTextColor(Color.RED);
        	updateLayout.setEnabled(true);
        }else{
        	String appVersion= Logger.getPackageInfo(this).versionName;
        	// For example, with no update and versionName "1.0", this shows the no-new-version
        	// text followed by "(V1.0)".
        	updateContentTv.setText(getString(R.string.page_about_no_new_verison)+"(V"+appVersion+")");
        	updateLayout.setEnabled(false);
        }
	}

	private void initTitle() {
		titleTv.setText(R.string.setting_page_title);
	}

	@Override
	public void onEvent(EventMessage event) {
		// Events with any other id are ignored.
		if (event.getId() == 2305843009213693952L) {
			if(event.isFlag()){
				ClientUtils.getInstance().sendSeviceNotify(4, 0L);
				Intent intent = new Intent(this, LoginActivity.class);
				// extra_login is set to true on both paths that open LoginActivity from this
				// screen.
				intent.putExtra("extra_login", true);
				startActivity(intent);
				finish();
			}else{
				ClientUtils.getInstance().logoutUser();
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.log("SettingActivity", "onDestroy");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(this) != null) {
				NavUtils.navigateUpFromSameTask(this);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.setting_update) {
			Logger.log("Setting", "setting_update_onclick....");
			UpdateManager.getInstance().showUpdateDialog(this, null);
		} else if (id == R.id.setting_logout) {
			// The middle button gets an empty label and is hidden below, leaving cancel on the
			// left and OK on the right. The close icon and cancel both only dismiss the dialog.
			final Dialog dialog = showDialog(R.mipmap.icon_xxlist_dongtaitongzhi, getString(R.string.dialog_logout_title),
					getString(R.string.dialog_logout_detail), getString(android.R.string.cancel),
					"", getString(android.R.string.ok));
			dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm order: dismiss, show loading, notify the service, log out, open
					// login with extra_login, finish this screen, then finish the activities below
					// the top of the stack. The logout answer is not awaited, so onEvent stops
					// listening first and opens no second login screen.
					dialog.dismiss();
					showLoadingRes(R.string.dialog_logout_loading);
					stopTimer();
					ClientUtils.getInstance().sendSeviceNotify(4, 0L);
					ClientUtils.getInstance().logoutUser();
					Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
					intent.putExtra("extra_login", true);
					startActivity(intent);
					finish();
					ActivityStack.getInstance().finishBelowTop();
				}
			});
			dialog.findViewById(R.id.btnMid).setVisibility(View.GONE);
			dialog.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} else if (id == R.id.setting_about) {
			startActivity(new Intent(this, AboutActivity.class));
		}
	}

	@Override
	public void onSwitchedOn(CustomSwitch switchView) {
		int id = switchView.getId();
		// The switch state is applied here with animation, then stored in preferences and pushed
		// to ClientUtils. A switch with any other id only animates.
		switchView.setOpenedAnimated(true);
		if (id == R.id.settinginfo_msg_vibrate_switch) {
			ClientUtils.getInstance().setSharedPrefsBool("setting_msg_vibarte", true);
			ClientUtils.getInstance().setVibarte(true);
		} else if (id == R.id.setting_msg_sound_sw) {
			ClientUtils.getInstance().setSharedPrefsBool("setting_msg_sound", true);
			ClientUtils.getInstance().setSound(true);
		}
	}


	@Override
	public void onSwitchedOff(CustomSwitch switchView) {
		int id = switchView.getId();
		switchView.setOpenedAnimated(false);
		if (id == R.id.settinginfo_msg_vibrate_switch) {
			ClientUtils.getInstance().setSharedPrefsBool("setting_msg_vibarte", false);
			ClientUtils.getInstance().setVibarte(false);
		} else if (id == R.id.setting_msg_sound_sw) {
			ClientUtils.getInstance().setSharedPrefsBool("setting_msg_sound", false);
			ClientUtils.getInstance().setSound(false);
		}
	}

	@OnClick(R.id.back_bt)
	public void onClick() {
		if (NavUtils.getParentActivityName(this) != null) {
			NavUtils.navigateUpFromSameTask(this);
		}
	}
}
