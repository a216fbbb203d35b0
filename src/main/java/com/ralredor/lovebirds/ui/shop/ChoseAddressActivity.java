/*
 * Hosts a UserInfoSettingFragment in choseFragContain_fl and passes it the intent's "setting_type"
 * and "setting_msg" extras plus a fixed "int" value of 1. The back key is handed to the fragment's
 * finishWithResult and consumed, so the fragment decides how this activity ends.
 */
package com.ralredor.lovebirds.ui.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.userinfo.UserInfoSettingFragment;
import com.ralredor.lovebirds.widget.BaseActivity;

public class ChoseAddressActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private UserInfoSettingFragment cityFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosecity);
        getSupportActionBar().hide();
        initFragment();
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putInt("setting_type", getIntent().getIntExtra("setting_type", 0));
        // setting_msg is copied as a String when the intent holds a non-empty string. Otherwise it
        // is read as a long with a default of 0, so a long value passed by the caller arrives
        // unchanged.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("setting_msg"))) {
            args.putString("setting_msg", getIntent().getStringExtra("setting_msg"));
        } else {
            args.putLong("setting_msg", getIntent().getLongExtra("setting_msg", 0));
        }

        args.putInt("int", 1);
        cityFragment = UserInfoSettingFragment.newInstance(args);
        fragmentManager.beginTransaction().add(R.id.choseFragContain_fl, cityFragment).commit();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key press is intercepted, not the release. Returning true keeps the default
        // back handling from finishing the activity before the fragment does.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            cityFragment.finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
