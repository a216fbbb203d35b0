/*
 * Shows a screen that only inflates activity_send_gift after the superclass onCreate runs, with no
 * state or logic of its own.
 */
package com.ralredor.lovebirds.ui.chat;

import android.os.Bundle;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;

public class SendGiftActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_gift);
    }
}
