/*
 * Adds nothing to ViewPager: both constructors pass straight to the superclass, so it behaves
 * exactly like a ViewPager.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the main screen's pages.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
