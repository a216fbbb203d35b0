package com.ralredor.lovebirds.ui.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.common.AppUtils;
import com.ralredor.lovebirds.ui.share.ShareEventActivity;
import com.ralredor.lovebirds.widget.BaseActivity;

public class GetGiftHomeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.getgift_home_getgift) {
            final Intent intent = new Intent(this, GetGiftActivity.class);
            startActivity(intent);
        } else if (id == R.id.getgift_home_share) {
            final Intent intent = new Intent(this, ShareEventActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logInfo();
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle(R.string.fragment_getgift_home_title);
        setContentView(R.layout.getgift_home);

        findViewById(R.id.getgift_home_getgift).setOnClickListener(this);
        findViewById(R.id.getgift_home_share).setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            this.finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
