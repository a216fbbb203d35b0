/*
 * Single-fragment screen that shows AttentionFragment with an up arrow and a fixed title, and
 * closes itself when the arrow is tapped.
 */
package com.ralredor.lovebirds.ui.attention;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.ralredor.lovebirds.widget.SingleFragmentActivity;

/**
 * 我的关注: hosts AttentionFragment under the action bar title.
 */
public class AttentionActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new AttentionFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme provides no action bar, so the title and
        // arrow are set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("我的关注");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow's id. finish returns to whichever screen started this
        // one rather than to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
