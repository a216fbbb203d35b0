/*
 * Hosts the gold-finger game inside the play activity. On attach it takes the host activity as a
 * PlayCallback and hands that callback to the GoldFingerView when the layout is built. The number
 * button toggles the view's mode; the close button runs the shared PlayTab close handling and then
 * finishes the activity.
 */
package com.ralredor.lovebirds.ui.play;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ralredor.lovebirds.R;

public class GoldFingerFragment extends PlayTab implements View.OnClickListener {
    private ProgressBar progressBar;
    private GoldFingerView goldFingerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the activity does not implement PlayCallback. onAttach runs before
        // onCreateView, so host is already set when it is passed to the view.
        host = (PlayCallback) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_gold_finger, container, false);
        view.findViewById(R.id.playClose).setOnClickListener(this);
        view.findViewById(R.id.btn_num).setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarRight);
        goldFingerView = (GoldFingerView) view.findViewById(R.id.fingerView);
        goldFingerView.setPlayTabBase(host);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_num && goldFingerView != null){
            goldFingerView.toggleMode();
        }
        if (id == R.id.playClose){
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
