/*
 * Single-player game screen that shows a list fragment, swaps in a game tab when the list reports
 * a selection, and swaps the list back on reset. Every note from the games goes either to the
 * phone's vibrator or to the connected device, chosen by vibrateMode. The shared tabListener
 * performs the fragment swaps, currentFragment records what is in the container, and inGame
 * decides whether back, home or the back button returns to the list or closes the screen. Events
 * update vibrateMode and the menu icon.
 */
package com.ralredor.lovebirds.ui.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseActivity;

public class SinglePlayActivity extends BaseActivity implements PlayCallback {
    private PlayTabListener tabListener;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;

    private Menu menu;
    private boolean vibrateMode;
    private Vibrator vibrator;

    /**
     * True while a game tab is showing. It makes back, home and the back button return to the list
     * instead of finishing.
     */
    private boolean inGame = false;

    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.rightClick_ll)
    LinearLayout rightClickLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onEvent ignores any event whose id differs from this value.
        startTimer(8589934592L);
        // status 3: a device is connected over bluetooth, otherwise fall back to the phone's vibrator
        if (ClientUtils.getInstance().getDeviceStatus() != 3) {
            vibrateMode = true;
        } else {
            vibrateMode = false;
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        getSupportActionBar().hide();
        fragmentManager = getSupportFragmentManager();
        // Must exist before getPlayFragment runs further down, because that call hands it to the
        // new list fragment.
        tabListener = new PlayTabListener() {
            @Override
            public void onTabSelected(PlayTab fragment, int id) {
                // Ids 2 to 6 pick a title; any other id leaves the title as it was. The new tab
                // gets this same listener before it is added, so its close button can reset back
                // to the list.
                if (id == 2) {
                    getSupportActionBar().setTitle(R.string.game_goldfinger);
                } else if(id == 3){
                    getSupportActionBar().setTitle(R.string.game_dare);
                } else if (id == 4) {
                    getSupportActionBar().setTitle(R.string.game_lulubei);
                } else if (id == 5) {
                    getSupportActionBar().setTitle(R.string.game_shake);
                } else if(id == 6){
                    getSupportActionBar().setTitle(R.string.game_drumming);
                }

                fragment.setListener(tabListener);
                fragmentManager.beginTransaction().remove(currentFragment).commit();
                // currentFragment must point at the game tab so that onTabReset removes it.
                currentFragment = fragment;
                fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
                inGame = true;
            }

            @Override
            public void onTabReset() {
                getSupportActionBar().setTitle(R.string.game_singleplay);
                fragmentManager.beginTransaction().remove(currentFragment).commit();
                // Clearing currentFragment first makes getPlayFragment build a new list fragment
                // instead of returning the game tab that was just removed.
                currentFragment = null;
                fragmentManager.beginTransaction().add(R.id.fragment_container, getPlayFragment()).commit();
                inGame = false;
            }
        };
        setContentView(R.layout.activity_fragment_2);
        ButterKnife.bind(this);
        updateViews();
        // On a fresh start the container is empty and the list is created. After recreation the
        // fragment manager has restored the old fragment, which is adopted here. If it is the
        // list, it is given the new tabListener.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            Fragment fragment = getPlayFragment();
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit();
        } else {
            currentFragment = fragmentManager.findFragmentById(R.id.fragment_container);
            if (currentFragment instanceof PlayTabFragment) {
                ((PlayTabFragment) currentFragment).setListener(tabListener);
            }
        }
    }

    /**
     * The icon shows connected only for status 3, the same test that sets vibrateMode.
     */
    private void updateViews() {
        titleTv.setText(R.string.game_singleplay);
        if(ClientUtils.getInstance().getDeviceStatus() == 3){
            commitBt.setImageResource(R.mipmap.icon_xxlist_bluetooth_on);
        }else {
            commitBt.setImageResource(R.mipmap.icon_xxlist_bluetooth_off);
        }
        rightClickLl.setVisibility(View.VISIBLE);
        commitBt.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the list fragment only when nothing is current; otherwise it returns whatever
     * fragment is current, a game tab included.
     */
    public Fragment getPlayFragment() {
        if (currentFragment == null) {
            Logger.log("create playtab");
            currentFragment = new PlayTabFragment();
            ((PlayTabFragment) currentFragment).setListener(tabListener);
        }
        return currentFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that onEvent can swap the first item's icon. Until this runs the field is null
        // and onEvent skips the icon.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_single_chat, menu);
        if (ClientUtils.getInstance().getDeviceStatus() == 3) {
            menu.getItem(0).setIcon(R.mipmap.icon_tonghua_lanya_on);
        } else {
            menu.getItem(0).setIcon(R.mipmap.icon_tonghua_lanya_off);
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            case R.id.menu_chat_device_status:
                // When no device is connected, this opens the device screen with request code 1231
                // and a needBack extra of 1.
                if (ClientUtils.getInstance().getDeviceStatus() != 3) {
                    Intent intent = new Intent(this, MyMachineActivity.class);
                    intent.putExtra("needBack", 1);
                    startActivityForResult(intent, 1231);
                }
                b = super.onOptionsItemSelected(item);
                break;
            case android.R.id.home:
                onNote(0, 0, 0, 0);
                if (inGame) {
                    tabListener.onTabReset();
                } else {
                    // Before closing, zero commands go to ids 1 and 2, but only in vibrate mode.
                    if(vibrateMode) {
                        ClientUtils.getInstance().ctrlDev(0, 1, 0, 0);
                        ClientUtils.getInstance().ctrlDev(0, 2, 0, 0);
                    }
                    finish();
                }

                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        onNote(0, 0, 0, 0);
    }

    @Override
    public void onNote(int status, int id, int intensity, int durationMs) {
        // In vibrate mode only status matters: 1 starts a 100 ms vibration and any other value
        // cancels, while id, intensity and duration are ignored. Otherwise all four values go to
        // ctrlDev unchanged.
        if (vibrateMode) {
            Logger.log("vibrating");
            if (status == 1)
                vibrator.vibrate(100);
            else
                vibrator.cancel();
        } else {
            ClientUtils.getInstance().ctrlDev(status, id, intensity, durationMs);
        }
    }

    @Override
    public void onSoundChanged(boolean on) {
        // The on flag is ignored; every call sends the same command with id 1.
        ClientUtils.getInstance().ctrlDev(0, 1, 0, 0);
    }


    @Override
    public void onEvent(EventMessage event) {
        if (event.getId() != 8589934592L) return;

        // Type 3 selects device mode and type 1 selects vibrate mode. Any other type keeps the
        // current mode and icon.
        int type = event.getType();
        if (type == 3) {
            vibrateMode = false;
        } else if (type == 1) {
            vibrateMode = true;
        }

        if (menu != null) {
            if (type == 3) {
                menu.getItem(0).setIcon(R.mipmap.icon_tonghua_lanya_on);

            } else if (type == 1) {
                menu.getItem(0).setIcon(R.mipmap.icon_tonghua_lanya_off);
            }
        }

    }

    public boolean isVibrateMode() {
        return vibrateMode;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        // In a game the back key is consumed and returns to the list. Outside a game, zeros are
        // sent in vibrate mode and the key falls through to the default handling, which closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log("jdoe", "KEYCODE_BACK");
            onNote(0, 0, 0, 0);
            if (inGame) {
                tabListener.onTabReset();
                return b;
            } else {
                if(vibrateMode) {
                    ClientUtils.getInstance().ctrlDev(0, 1, 0, 0);
                    ClientUtils.getInstance().ctrlDev(0, 2, 0, 0);
                }
            }

        }
        b = super.onKeyDown(keyCode, event);
        return b;
    }

    @OnClick({R.id.back_bt, R.id.rightClick_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                // Same steps as the home item, plus a log of inGame before finishing.
                onNote(0, 0, 0, 0);
                if (inGame) {
                    tabListener.onTabReset();
                } else {
                    if(vibrateMode) {
                        ClientUtils.getInstance().ctrlDev(0, 1, 0, 0);
                        ClientUtils.getInstance().ctrlDev(0, 2, 0, 0);
                    }
                    Log.d("SinglePlayActivity", "onOptionsItemSelected: " + inGame);
                    finish();
                }
                break;
            case R.id.rightClick_ll:
                // The action bar, and with it menu_chat_device_status, is hidden: this device icon
                // opens the device screen in its place.
                if (ClientUtils.getInstance().getDeviceStatus() != 3) {
                    Intent intent = new Intent(this, MyMachineActivity.class);
                    intent.putExtra("needBack", 1);
                    startActivityForResult(intent, 1231);
                }
                break;
            default:
                break;
        }
    }
}
