/*
 * Shows the activity_parent screen, with a price field, a grid and a send button. Pressing send
 * only closes the activity.
 */
package com.ralredor.lovebirds.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;

public class SendParentActivity extends BaseActivity implements View.OnClickListener {

    private EditText priceEditText;
    private GridView gridView;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_parent);

        priceEditText = (EditText) findViewById(R.id.parent_price_et);
        gridView = (GridView) findViewById(R.id.parent_gridview);
        sendButton = (Button) findViewById(R.id.send_parent_btn);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The send button is the only view registered with this listener, so the switch sees no
        // other ids.
        switch (v.getId()) {
            case R.id.send_parent_btn:
                finish();
                break;
        }
    }
}
