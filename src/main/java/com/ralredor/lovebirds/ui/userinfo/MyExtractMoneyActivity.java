/*
 * Shows the money-extraction layout with its toolbar set as the action bar; the up arrow closes
 * the screen, and the toolbar's next button is wired to onClick, which only writes a log line.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.widget.BaseActivity;

public class MyExtractMoneyActivity extends BaseActivity implements View.OnClickListener {

    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_money);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a toolbar in the layout no action bar is set up and nextButton stays null.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.titlebar_icon_return_gray);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            nextButton = (Button) toolbar.findViewById(R.id.next_bt);
            nextButton.setOnClickListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isconsume = true;
        // The home item closes the screen; every other item goes to the base class, whose result
        // is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                isconsume = super.onOptionsItemSelected(item);
        }
        return isconsume;
    }

    @Override
    public void onClick(View v) {
        // Logs at error level under the tag "test" and does nothing else.
        Log.e("test", "OnClickListener");
    }
}
