/*
 * Hosts a two-step profile screen that shares a single fragment container. The info form is added
 * first. showSupplementInfo and showLabelInfo swap between the forms by removing one fragment and
 * adding the other. Each swap also sets the back button's visibility, the title and isSupplement.
 * Both the back button and the back key lead to the label form. An event with id 8192 and type 0
 * shows a toast and finishes the activity.
 */
package com.ralredor.lovebirds.ui.login;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

public class FillUserInfoActivity extends BaseActivity {
    @Bind(R.id.back_bt)
    ImageButton mBackBt;
    @Bind(R.id.title_tv)
    TextView mTitleTv;

    private FillUserLabelFragment labelFragment;
    private FillUserInfoFragment infoFragment;
    private FragmentManager fragmentManager;

    /**
     * This is true only after showSupplementInfo runs. The first info form added by setupFragments
     * leaves it false, so the back key does nothing there.
     */
    private boolean isSupplement = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTimer(8192L);

        setContentView(R.layout.activity_fill_user_layout);
        super.setStatusBarTint(true);
        // Binding must come before setupFragments, which writes to mBackBt and mTitleTv.
        ButterKnife.bind(this);
        setupFragments();
    }

    private void setupFragments(){
        labelFragment = new FillUserLabelFragment();
        infoFragment = new FillUserInfoFragment();
        fragmentManager = getSupportFragmentManager();
        // The first step only adds a fragment, because nothing is in the container yet.
        fragmentManager.beginTransaction().add(R.id.fragment_container, infoFragment).commit();

        mBackBt.setVisibility(View.INVISIBLE);
        mTitleTv.setText("完善资料");
    }

    public void showSupplementInfo(){
        // commitAllowingStateLoss still commits after the activity's state has been saved, but the
        // change can be lost if that state is restored.
        fragmentManager.beginTransaction().remove(labelFragment).add(R.id.fragment_container, infoFragment).commitAllowingStateLoss();

        mBackBt.setVisibility(View.VISIBLE);
        mTitleTv.setText("补充资料");

        isSupplement = true;
    }
    public void showLabelInfo(){
        fragmentManager.beginTransaction().remove(infoFragment).add(R.id.fragment_container, labelFragment).commitAllowingStateLoss();

        mBackBt.setVisibility(View.INVISIBLE);
        mTitleTv.setText("个性标签");

        isSupplement = false;
    }

    @OnClick(R.id.back_bt)
    public void onClick() {
        showLabelInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down event is consumed, not only the back key. Because of this, the back key
        // never falls through to default handling such as finishing.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if(isSupplement){
                        showLabelInfo();
                    }
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onEvent(EventMessage msg) {
        // Both the id and type 0 must match. Events of other types are ignored here.
        if(msg.getId() == 8192L && msg.getType() == 0){
            ToastUtils.show(FillUserInfoActivity.this, "用户信息更新完成");
            this.finish();
        }
    }
}
