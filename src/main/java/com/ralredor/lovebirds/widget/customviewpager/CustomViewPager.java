/*
 * A ViewPager subclass with only the two standard constructors and no overrides. It behaves as
 * ViewPager and can be named in layout XML.
 */
package com.ralredor.lovebirds.widget.customviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The swipeable ViewPager of the banner and the nearby pages.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
