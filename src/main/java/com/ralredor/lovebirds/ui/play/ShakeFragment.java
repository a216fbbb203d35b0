/*
 * Shows the shake play screen, casting the hosting activity to PlayCallback in onAttach and
 * handing it to ShakeView in onCreateView so the view can report to the host. The close button's
 * clicks go to the listener implemented by PlayTab.
 */
package com.ralredor.lovebirds.ui.play;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralredor.lovebirds.R;

public class ShakeFragment extends PlayTab {

    private ShakeView shakeView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (PlayCallback) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.play_shake, container, false);
        root.findViewById(R.id.playClose).setOnClickListener(this);
        shakeView = (ShakeView) root.findViewById(R.id.shake);
        shakeView.setPlayTabBase(host);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
