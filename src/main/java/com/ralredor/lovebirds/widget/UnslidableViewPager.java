/*
 * ViewPager whose swiping can be turned off. When slidable is false, both touch hooks return
 * false, so the pager neither intercepts nor handles drags and touches reach its pages. The flag
 * comes from index 0 of the styleable attributes, false by default, or from setSlidable.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralredor.lovebirds.R;

/**
 * 不能滑动的ViewPager
 * 
 */
public class UnslidableViewPager extends ViewPager
{
	boolean slidable;

	public UnslidableViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.UnslidableViewPager);
		slidable = typedArray.getBoolean(0, false);
	}

	public UnslidableViewPager(Context context)
	{
		super(context);
		slidable = false;
	}

	public void setSlidable(boolean slidable) {
		this.slidable = slidable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0)
	{
		return slidable ? super.onTouchEvent(arg0) : false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0)
	{
		// Not intercepting keeps child views receiving every event of a gesture while sliding is
		// off.
		return slidable ? super.onInterceptTouchEvent(arg0) : false;
	}
	
}
