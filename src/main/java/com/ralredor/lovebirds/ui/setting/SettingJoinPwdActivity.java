/*
 * Hosts JoinPwdFragment and forwards the caller's pwd_type extra to it in a fresh Bundle.
 */
package com.ralredor.lovebirds.ui.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ralredor.lovebirds.widget.SingleFragmentActivity;

public class SettingJoinPwdActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        Bundle mBundle = new Bundle();
        // A missing extra becomes 0, which also changes how Back behaves below.
        mBundle.putInt("pwd_type", getIntent().getIntExtra("pwd_type", 0));
        return JoinPwdFragment.newInstance(mBundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With pwd_type 0, Back moves the whole task to the background instead of closing this
        // screen, and the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (getIntent().getIntExtra("pwd_type", 0) == 0)) {
            moveTaskToBack(true);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
