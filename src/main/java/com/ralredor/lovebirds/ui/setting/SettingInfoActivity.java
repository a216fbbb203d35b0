/*
 * Manages two join passwords, a "true" one and a "false" one, stored as ClientUtils
 * shared-preference strings with matching isset flags. Tapping a row opens SettingJoinPwdActivity
 * with pwd_type 1 or 2, but only while that password is not yet set. When a switch reports a
 * change, checking it opens the same editor and unchecking it clears the stored values. Clearing
 * the "true" password also clears the "false" one and hides its row.
 */
package com.ralredor.lovebirds.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

public class SettingInfoActivity extends BaseActivity implements View.OnClickListener,
                CompoundButton.OnCheckedChangeListener {
	/**
	 * While true, onCheckedChanged ignores every switch change; onResume sets it and then clears
	 * it again.
	 */
	private boolean ignoreChecked=false;
	private RelativeLayout joinPwdFalseLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.setting_page_title);
		setContentView(R.layout.settinginfo_page);

		// Kept as a field so that clearing the "true" password can hide the "false" row.
		joinPwdFalseLayout=(RelativeLayout)findViewById(R.id.settinginfo_msg_joinpwd_setpwd_false);

		findViewById(R.id.settinginfo_msg_joinpwd_setpwd_true).setOnClickListener(this);
		findViewById(R.id.settinginfo_msg_joinpwd_setpwd_false).setOnClickListener(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}	
	@Override
	public void onResume() {
		   super.onResume();
		   ignoreChecked = true;
		   ignoreChecked = false;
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
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!ignoreChecked) {
			int id = buttonView.getId();
			if (id == R.id.settinginfo_msg_joinpwd_setpwd_true_swtch) {
				if (isChecked) {
					Intent intent = new Intent(SettingInfoActivity.this, SettingJoinPwdActivity.class);
					// pwd_type 1 selects the "true" password and 2 the "false" one.
					// SettingJoinPwdActivity treats a missing value, read as 0, as its own case.
					intent.putExtra("pwd_type", 1); // true
					startActivity(intent);
				} else {
					// Both the string and the isset flag are reset for each password. The isset
					// flags are what onClick checks before reopening the editor.
					ClientUtils.getInstance().setSharedPrefsStr("setting_joinpwd_true", "");
					ClientUtils.getInstance().setSharedPrefsBool("setting_joinpwd_isset_true", false);
					ClientUtils.getInstance().setSharedPrefsStr("setting_joinpwd_false", "");
					ClientUtils.getInstance().setSharedPrefsBool("setting_joinpwd_isset_false", false);
					joinPwdFalseLayout.setVisibility(View.GONE);
				}
			} else if (id == R.id.settinginfo_msg_joinpwd_setpwd_false_switch) {
				if (isChecked) {
					Intent intent = new Intent(SettingInfoActivity.this, SettingJoinPwdActivity.class);
					intent.putExtra("pwd_type", 2); // false
					startActivity(intent);
				} else {
					ClientUtils.getInstance().setSharedPrefsStr("setting_joinpwd_false", "");
					ClientUtils.getInstance().setSharedPrefsBool("setting_joinpwd_isset_false", false);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.settinginfo_msg_joinpwd_setpwd_false) {
			// A password that is already set is not reopened from its row; in that case the tap
			// does nothing.
			if (!ClientUtils.getInstance().getSharedPrefsBool("setting_joinpwd_isset_false", false)) {
				Intent intent = new Intent(SettingInfoActivity.this, SettingJoinPwdActivity.class);
				intent.putExtra("pwd_type", 2); // false
				startActivity(intent);
			}
		} else if (id == R.id.settinginfo_msg_joinpwd_setpwd_true) {
			if (!ClientUtils.getInstance().getSharedPrefsBool("setting_joinpwd_isset_true", false)) {
				Intent intent = new Intent(SettingInfoActivity.this, SettingJoinPwdActivity.class);
				intent.putExtra("pwd_type", 1); // true
				startActivity(intent);
			}
		}
	}
}
