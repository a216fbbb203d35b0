/*
 * Builds a tel: URI from the trimmed text when the button is tapped and starts ACTION_DIAL. That
 * opens the dialer with the number filled in but does not place the call.
 */
package com.ralredor.lovebirds.ui.play;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseFragment;

/**
 * 拨打电话: hands the entered number to the system dialer.
 */
public class PhoneCallFragment extends BaseFragment implements View.OnClickListener {

    private EditText numberEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_phone_call, container, false);
        numberEdit = (EditText) rootView.findViewById(R.id.phone_call_number_et);
        rootView.findViewById(R.id.phone_call_dial_btn).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        String number = numberEdit.getText().toString().trim();
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_DIAL.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        startActivity(intent);
    }
}
