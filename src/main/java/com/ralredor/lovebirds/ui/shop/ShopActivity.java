/*
 * Hosts a ShopWebFragment in a container and puts a join-password check in front of it. onCreate
 * reads two flags from UserPreferences: whether a password is set and whether it still has to be
 * entered. onStart opens SettingJoinPwdActivity while both flags are true. onActivityResult clears
 * the need when the result is OK and ends the process on cancel. onStop sets the need again when
 * the device is offline and a password is stored.
 */
package com.ralredor.lovebirds.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.setting.SettingJoinPwdActivity;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.UserPreferences;

public class ShopActivity extends AppCompatActivity{

    private boolean joinPwdSet = false;
    private boolean needJoinPwd = true;
    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.rightClick_ll)
    LinearLayout rightClickLl;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // UserPreferences is initialised here, before the getString calls further down read from
        // it.
        UserPreferences.getInstance().init(this.getApplicationContext());

        setContentView(R.layout.activity_fragment_1);
        ButterKnife.bind(this);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager brings back the earlier fragment, so a new
        // ShopWebFragment is added only when none is present; this keeps two from stacking in the
        // container.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment == null){
            // The launching intent's extras go straight to the fragment, which decides what to
            // show.
            fragment = ShopWebFragment.newInstance(this.getIntent().getExtras());
            fm.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
        // Boolean.valueOf(String) is true only for "true", in any letter case. Any other value,
        // including a missing key that falls back to "false", gives false; the second default,
        // "true", means input is required.
        joinPwdSet = Boolean.valueOf(UserPreferences.getInstance().getString("setting_joinpwd_isset_true", "false"));
        needJoinPwd = Boolean.valueOf(UserPreferences.getInstance().getString("setting_joinpwd_need_input", "true"));
    }

    @Override
    protected void onStart() {
        // Both flags must be true. For example, with set "true" and need "true", the password
        // screen opens with pwd_type 0 under request code 0, and this happens again on every
        // onStart until need becomes false.
        if (joinPwdSet && needJoinPwd) {
            Intent i = new Intent(this, SettingJoinPwdActivity.class);
            i.putExtra("pwd_type", 0);
            startActivityForResult(i, 0);
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This reads the stored flag again instead of using joinPwdSet. The requirement is set
        // again only when there is no network and a password is stored.
        if (!Logger.isNetworkAvailable(this) &&
                Boolean.valueOf(UserPreferences.getInstance().getString("setting_joinpwd_isset_true", "false"))) {
            needJoinPwd = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the code used for the password screen in onStart.
        switch (requestCode) {
            case 0: {
                if (resultCode == Activity.RESULT_OK) {
                    Logger.debug("jsmith", "shop///");
                    // Once the password is accepted, later onStart calls skip the screen until
                    // onStop sets needJoinPwd back to true.
                    needJoinPwd = false;
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    finish();
                    // A cancelled password entry closes the activity and then ends the whole
                    // process.
                    System.exit(0);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * This overload takes a string resource id; the one below takes literal text.
     */
    public void showTitle(int titleId) {
        titleTv.setText(titleId);
    }

    public void showTitle(String tvTitle) {
        titleTv.setText(tvTitle);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying this activity also ends the app process.
        System.exit(0);
    }
    @OnClick(R.id.back_bt)
    public void onClick() {
        finish();
    }
}
