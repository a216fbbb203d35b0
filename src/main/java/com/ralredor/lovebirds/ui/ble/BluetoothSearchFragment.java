/*
 * Drives a 30-second search for a Bluetooth device: startSearch calls ClientUtils.connectBle,
 * restarts a countdown and plays a search animation. The outcome arrives through onEvent with id
 * 8589934592L. Type 3 shows a toast and finishes the host activity; type 1 shows the failure text
 * and the search button again, and so does the countdown running out. onCreate casts the host to
 * BluetoothChooseActivity to set up its action bar, so this fragment only works inside that
 * activity. While the fragment is started, onStart and onStop keep the shared preference
 * "key_auto_ble_yes" set to true.
 */
package com.ralredor.lovebirds.ui.ble;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseFragment;

public class BluetoothSearchFragment extends BaseFragment implements View.OnClickListener {
    private Button searchButton;
    private Dialog deviceDialog;
    /**
     * Reset to false in onCreate and set to true only when a type-3 event arrives.
     */
    private boolean connected;
    private TextView searchingText;
    private TextView searchFailText;
    private TextView countTimeText;
    /**
     * Created once, the first time startSearch runs, then reused for every retry. onDestroy
     * cancels it and sets it back to null.
     */
    private CountDownTimer countDownTimer;
    private Animation searchAnim;
    private ImageView searchAnimImg;
    public static BluetoothSearchFragment newInstance() {
        return new BluetoothSearchFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object outlives activity recreation, so the timer and flags carry over
        // while onCreateView rebuilds the views.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        // Same id that onEvent checks for.
        registerEvents(8589934592L);
        ((BluetoothChooseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((BluetoothChooseActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((BluetoothChooseActivity) getActivity()).getSupportActionBar().setTitle(R.string.bluetooth_choose_title);
        connected = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bluetoothchoose, container, false);
        searchingText = (TextView) view.findViewById(R.id.bluetooth_searching);
        searchFailText = (TextView) view.findViewById(R.id.bluetooth_search_fail);
        countTimeText = (TextView) view.findViewById(R.id.bluetooth_count_time);
        searchAnimImg = (ImageView) view.findViewById(R.id.bluetooth_search_anim);
        searchButton = (Button) view.findViewById(R.id.bluetooth_search);
        searchButton.setOnClickListener(this);
        deviceAdapter = new DeviceAdapter(getActivity());
        // A search starts automatically unless getDeviceStatus() returns 3. In that case nothing
        // starts until the search button is pressed.
        if(ClientUtils.getInstance().getDeviceStatus() != 3){
            startSearch();
        }
        return view;
    }
    private DeviceAdapter deviceAdapter;

    private void startSearch() {
        // Switches the screen into its searching state: the button and failure text are hidden,
        // and the progress text and countdown are shown.
        searchButton.setVisibility(View.GONE);
        searchFailText.setVisibility(View.GONE);
        searchingText.setVisibility(View.VISIBLE);
        countTimeText.setVisibility(View.VISIBLE);
        if (countDownTimer == null) {
            // Runs 30,000 ms with a tick every 1,000 ms. onTick shows whole seconds left, so
            // 12,400 ms remaining shows as 12.
            countDownTimer = new CountDownTimer(1000 * 30, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countTimeText.setText(getString(R.string.bluetooth_timer, Integer.toString((int) (millisUntilFinished / 1000))));
                }

                @Override
                public void onFinish() {
                    // On timeout the screen shows the same failure state as a type-1 event, and
                    // the animation is also stopped.
                    searchingText.setVisibility(View.GONE);
                    countTimeText.setVisibility(View.GONE);
                    searchFailText.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    searchAnimImg.clearAnimation();
                }
            };
        }
        ClientUtils.getInstance().connectBle();
        // Cancelling before start leaves only one countdown running, and a retry counts down from
        // 30 again.
        countDownTimer.cancel();
        countDownTimer.start();
        // The animation is reloaded on every search. The linear interpolator keeps its speed
        // constant.
        searchAnim = AnimationUtils.loadAnimation(getActivity(),R.anim.bluetooth_search_anim);
        LinearInterpolator lin = new LinearInterpolator();
        searchAnim.setInterpolator(lin);
        searchAnimImg.startAnimation(searchAnim);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The action bar's up button closes the whole activity; any other item is left to the
            // superclass.
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The preference is true only between onStart and onStop, while this screen is visible.
        ClientUtils.getInstance().setSharedPrefsBool("key_auto_ble_yes", true);
    }

    @Override
    public void onStop() {
        super.onStop();
        ClientUtils.getInstance().setSharedPrefsBool("key_auto_ble_yes", false);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching views after the fragment has
        // been destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bluetooth_choose_two:
                break;
            case R.id.bluetooth_choose_four:
                DeviceListFragment deviceListFragment = DeviceListFragment.newInstance();
                deviceListFragment.show(getFragmentManager(), "devicelist");
                deviceListDialog.dismiss();
                break;
            // Stops scanning with scanDevice(0), and dismisses the device dialog only if one
            // exists.
            case R.id.cancel:
                ClientUtils.getInstance().scanDevice(0);
                if (deviceDialog != null)
                    deviceDialog.dismiss();
                break;
            // The search button is the only view wired to this listener in onCreateView, so this
            // case is the retry path.
            case R.id.bluetooth_search:
                startSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        // Only types 3 and 1 are acted on; any other state in this event leaves the screen as it
        // is.
        if (event.getId() == 8589934592L) {
            int state = event.getType();
            if (state == 3) {
                connected = true;
                ToastUtils.show(getActivity(),"成功连接到玩具");
                getActivity().finish();
            } else if (state == 1) {
                searchingText.setVisibility(View.GONE);
                countTimeText.setVisibility(View.GONE);
                searchFailText.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private Dialog deviceListDialog;
}
