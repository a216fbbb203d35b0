/*
 * Hosts an ImageFactoryFragment built from the launching intent's "image_path", "image_crop_type"
 * and "image_goto_type" extras; either int extra defaults to 0 when absent.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.support.v4.app.Fragment;

import com.ralredor.lovebirds.widget.SingleFragmentActivity;

public class ImageFactoryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return ImageFactoryFragment
                .newInstance(getIntent().getStringExtra("image_path"),
                        getIntent().getIntExtra("image_crop_type", 0),
                        getIntent().getIntExtra("image_goto_type", 0));
    }
}
