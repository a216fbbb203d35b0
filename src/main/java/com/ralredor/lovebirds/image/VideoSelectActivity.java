/*
 * Hosts VideoSelectFragment, passing on the intent's crop flag, crop type and goto type as
 * fragment arguments. Missing extras default to false and 0. The argument set is the same as
 * ImageSelectActivity's.
 */
package com.ralredor.lovebirds.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralredor.lovebirds.widget.SingleFragmentActivity;

public class VideoSelectActivity extends SingleFragmentActivity{

    @Override
    protected Fragment createFragment() {
        Bundle b=new Bundle();
        boolean isCrop=getIntent().getBooleanExtra("isCrop",false);
        int isCrop_type=getIntent().getIntExtra("isCrop_type", 0);
        int goto_type=getIntent().getIntExtra("goto_type", 0);

        b.putBoolean("isCrop",isCrop);
        b.putInt("isCrop_type",isCrop_type);
        b.putInt("goto_type",goto_type);
        return VideoSelectFragment.newInstance(b);
    }
}
