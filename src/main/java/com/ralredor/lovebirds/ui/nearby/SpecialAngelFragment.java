/*
 * Shows the steps for becoming a special angel. The first step's tip is rendered from HTML with
 * one coloured phrase, and tapping the call-service text opens the phone dialer with a fixed
 * number filled in.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;

public class SpecialAngelFragment extends Fragment {

    @Bind(R.id.callService_tv)
    TextView callServiceTv;
    @Bind(R.id.stepOneTip_tv)
    TextView stepOneTipTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container passed in is unused and the root's layout
        // attributes are not applied.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bespecialangel, null);
        ButterKnife.bind(this,root);
        initStepOneTip();
        return root;
    }

    /**特殊天使的第一步  提示语*/
    private void initStepOneTip() {
        stepOneTipTv.setText(Html.fromHtml("首先要认证成为<font color ='#f45092'>普通天使</font>"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.callService_tv)
    public void onClick() {
        dialPhone("4000000000");
    }
    /**
     * 拨打电话  创建外发intent
     */
    public void dialPhone(String num) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ num)));
    }
}
