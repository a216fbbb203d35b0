/*
 * GridView that grows to show every row instead of scrolling inside itself, which suits placing it
 * within a scrolling parent. onMeasure passes the width spec unchanged and replaces the height
 * spec with a very large AT_MOST bound.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 无滚动条的GridView
 * 
 */
public class WrapGridView extends GridView
{
	public WrapGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WrapGridView(Context context)
	{
		super(context);
	}

	public WrapGridView(Context context, AttributeSet attrs,
			int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
		// size that fits. AT_MOST lets GridView measure all rows up to that bound.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
