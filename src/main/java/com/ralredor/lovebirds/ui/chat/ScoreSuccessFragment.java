/*
 * Shows the rating success screen with a fixed title; both the acknowledge button and the back
 * button close the hosting activity.
 */
package com.ralredor.lovebirds.ui.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseFragment;

public class ScoreSuccessFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is not declared here, so it is the field inherited from BaseFragment.
        rootView = inflater.inflate(R.layout.fragment_success_score, container, false);

        rootView.findViewById(R.id.score_success_know_btn).setOnClickListener(backListener);
        rootView.findViewById(R.id.back_bt).setOnClickListener(backListener);
        TextView titleTV = (TextView) rootView.findViewById(R.id.title_tv);
        titleTV.setText("评价");
        return rootView;
    }

    /**
     * One listener shared by both buttons, so either button simply finishes the activity.
     */
    private final View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    };
}
