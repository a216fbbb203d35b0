/*
 * Full-screen loading dialog that shows an animated image and a message text. It can be cancelled
 * with the back key but not by touching outside.
 */
package com.ralredor.lovebirds.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;

/**
 * 加载进度对话框
 */
public class LoadingDialog extends Dialog {
    private ImageView loadingView;
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.watting_view);
        initViews();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void initViews() {
        loadingView = (ImageView) findViewById(R.id.loading);
        // The image's background must be an AnimationDrawable or this cast fails; the animation
        // starts as soon as the dialog is built.
        AnimationDrawable drawable = (AnimationDrawable) loadingView
                .getBackground();
        drawable.start();
        messageView = (TextView) findViewById(R.id.text);
    }

    public void setMessage(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    @Override
    public void dismiss() {
        // Only dismisses when showing, so extra dismiss calls do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

}
