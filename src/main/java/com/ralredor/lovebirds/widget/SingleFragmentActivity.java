/*
 * Hosts one fragment that fills the screen. onCreate builds a bare FrameLayout with the
 * fragment_container id as the content view. It adds the fragment from createFragment only when
 * none is attached to that id yet. Subclasses supply only createFragment.
 */
package com.ralredor.lovebirds.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import com.ralredor.lovebirds.R;

/**
 * A BaseActivity holding the single fragment that createFragment returns, in fragment_container.
 */
public abstract class SingleFragmentActivity extends BaseActivity {

    /**
     * Called only on a fresh start; after recreation the restored fragment stays and this is not
     * called.
     */
    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id is what both findFragmentById and add use, so the check and the add look at the
        // same container.
        container.setId(R.id.fragment_container);
        setContentView(container);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment itself.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            fm.beginTransaction()
                    .add(R.id.fragment_container, createFragment())
                    .commit();
        }
    }
}
