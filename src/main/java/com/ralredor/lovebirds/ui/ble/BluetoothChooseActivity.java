/*
 * Hosts a single BluetoothSearchFragment, supplied to SingleFragmentActivity through
 * createFragment.
 */
package com.ralredor.lovebirds.ui.ble;

import android.support.v4.app.Fragment;

import com.ralredor.lovebirds.widget.SingleFragmentActivity;

public class BluetoothChooseActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BluetoothSearchFragment.newInstance();
    }
}
