/*
 * Shows a notification-detail screen that uses its own title bar in place of the action bar:
 * onCreate sets the layout, hides the action bar, binds the views and then fills the title, and
 * the back button finishes the screen.
 */
package com.ralredor.lovebirds.ui.chat;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;

public class SysMsgDetActivity extends BaseActivity{


    @Bind(R.id.back_bt)
    ImageButton backBt;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.commit_bt)
    ImageView commitBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysmsgdetial);
        getSupportActionBar().hide();
        // Binding must follow setContentView, because the views are found in that layout, and must
        // come before initTitle, which writes titleTv.
        ButterKnife.bind(this);
        initViews();
        initListeners();
        initTitle();
    }

    private void initViews() {
    }


    private void initListeners() {

    }

    private void initTitle() {
        titleTv.setText("通知详情");

    }


    @OnClick(R.id.back_bt)
    public void onClick() {
        finish();
    }
}
