/*
 * Shows a dialog that lists Bluetooth devices through a DeviceAdapter, with a progress bar
 * standing in while the adapter has no items. Scanning is tied to the fragment's foreground time:
 * onResume calls scanDevice(1) and onPause calls scanDevice(0), so leaving the dialog always stops
 * the scan. The layout's cancel button dismisses the dialog. onDestroy removes the fragment from
 * EventCenter's listeners, and onEvent returns at once when no activity is attached.
 */
package com.ralredor.lovebirds.ui.ble;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.util.EventCenter;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;

public class DeviceListFragment extends DialogFragment implements EventCenter.EventListener {
    /**
     * Set to the simple class name, "DeviceListFragment".
     */
    public static final String TAG = DeviceListFragment.class.getSimpleName();
    private DeviceAdapter adapter;
    private ListView deviceList;
    private ProgressBar progressBar;

    public static DeviceListFragment newInstance() {
        return new DeviceListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.fragment_ble_device, null);
        deviceList = (ListView) contentView.findViewById(android.R.id.list);
        adapter = new DeviceAdapter(getActivity());
        progressBar = (ProgressBar) contentView.findViewById(android.R.id.empty);
        // ListView shows the progress bar in place of the list whenever the adapter reports zero
        // items.
        deviceList.setEmptyView(progressBar);
        Button button = (Button) contentView.findViewById(R.id.cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        deviceList.setAdapter(adapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // A plain AlertDialog around the custom view; its only button is the cancel button from
        // the layout.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(contentView).create();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with scanDevice(0) in onPause, so a scan runs only while the dialog is resumed.
        ClientUtils.getInstance().scanDevice(1);
        Logger.log("blelist onresume");
    }

    @Override
    public void onPause() {
        super.onPause();
        ClientUtils.getInstance().scanDevice(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from EventCenter's listeners once it is destroyed, so no later
        // event reaches it.
        EventCenter.getInstance().unregister(this);
    }

    @Override
    public void onEvent(EventMessage event) {
        // Events that arrive while the fragment is detached stop here.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
    }
}
