/*
 * Hosts a UserInfoSettingFragment and builds its arguments from the intent's setting_type and
 * setting_msg. The back key is routed to the fragment's finishWithResult instead of the default
 * back handling.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralredor.lovebirds.widget.SingleFragmentActivity;

public class UserInfoSettingActivity extends SingleFragmentActivity {

    private UserInfoSettingFragment settingFragment;
    @Override
    protected Fragment createFragment() {

        Bundle arguments = new Bundle();
        // A missing setting_type becomes 0.
        arguments.putInt("setting_type",getIntent().getIntExtra("setting_type", 0));
        // setting_msg may arrive as a String or a long. A non-empty string is copied as a string;
        // otherwise the long extra, defaulting to 0, is stored under the same key. Example: a long
        // extra of 42 makes getStringExtra return null, isEmpty is true, and putLong stores 42.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("setting_msg")))
            arguments.putString("setting_msg",getIntent().getStringExtra("setting_msg"));
        else {
            arguments.putLong("setting_msg",getIntent().getLongExtra("setting_msg",0L));
        }
        settingFragment = UserInfoSettingFragment.newInstance(arguments);
        return settingFragment;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The back key press is always consumed and returns true, even when no fragment exists.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (settingFragment != null) {
                settingFragment.finishWithResult();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
