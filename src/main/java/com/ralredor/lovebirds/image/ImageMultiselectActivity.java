/*
 * Hosts ImageSelectFragment and copies the launch intent's extras into its arguments. These are
 * the crop flag (default false), max_select (default 6), crop type and goto type (default 0), and
 * the preselected path list.
 */
package com.ralredor.lovebirds.image;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralredor.lovebirds.widget.SingleFragmentActivity;

import java.util.ArrayList;

public class ImageMultiselectActivity extends SingleFragmentActivity{

    @Override
    protected Fragment createFragment() {
        Bundle b=new Bundle();
        boolean isCrop=getIntent().getBooleanExtra("isCrop",false);
        int max_select=getIntent().getIntExtra("max_select",6);
        int isCrop_type=getIntent().getIntExtra("isCrop_type", 0);
        int goto_type=getIntent().getIntExtra("goto_type", 0);
        // select_path is null when the caller sent no list, and it is put into the bundle as it
        // is.
        ArrayList<String> select_path=getIntent().getStringArrayListExtra("select_path");
        b.putBoolean("isCrop",isCrop);
        b.putInt("max_select",max_select);
        b.putInt("isCrop_type",isCrop_type);
        b.putInt("goto_type",goto_type);
        b.putStringArrayList("select_path",select_path);
        return ImageSelectFragment.newInstance(b);
    }
}
