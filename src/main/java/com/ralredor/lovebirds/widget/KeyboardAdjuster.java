/*
 * Resizes an activity's content view when the soft keyboard opens or closes. attach registers a
 * global-layout listener on the first child of the window's content frame, and on each layout pass
 * adjustContentHeight compares the visible window height from computeVisibleHeight with the last
 * one handled. When the height has changed, it sets the child's layout height and requests a new
 * layout. The anonymous listener holds the instance, so attach keeps no reference of its own.
 */
package com.ralredor.lovebirds.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ralredor.lovebirds.util.Logger;

/**
 * 软键盘适配类
 * 
 */
public class KeyboardAdjuster
{
	private View contentView;
	/**
	 * Last visible height acted on. The requestLayout below causes another layout pass, and the
	 * equality check stops that pass from resizing again.
	 */
	private int lastVisibleHeight;
	private FrameLayout.LayoutParams contentParams;
	private int topInset;
	private int bottomInset;

	public static void attach(Activity activity, int topInset, int bottomInset)
	{
		new KeyboardAdjuster(activity, topInset, bottomInset);
	}

	private KeyboardAdjuster(Activity activity, int topInset, int bottomInset)
	{
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		this.topInset = topInset;
		this.bottomInset = bottomInset;
		(contentView = content.getChildAt(0)).getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
				{
					@Override
					public void onGlobalLayout()
					{
						adjustContentHeight();
					}
				});
		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	private void adjustContentHeight()
	{
		int visibleHeight = computeVisibleHeight();
		if (visibleHeight != lastVisibleHeight)
		{
			int rootViewHeight = contentView.getRootView().getHeight();
			int heightDifference = rootViewHeight - visibleHeight;
			// A shrink of more than a quarter of the root height counts as the keyboard being
			// shown. With a 1920 root and 1000 visible, the difference 920 exceeds 480, so the
			// content height becomes 1000.
			if (heightDifference > (rootViewHeight / 4))
			{
				// 软键盘弹出: 内容高度设为可见区域的高度
				contentParams.height = rootViewHeight - heightDifference;
			} else
			{
				// Keyboard hidden: the content takes the full root height, less bottomInset when
				// the navigation bar height is positive.
				if (Logger.getNavigationBarHeight() > 0)
					contentParams.height = rootViewHeight - bottomInset;
				else
					contentParams.height = rootViewHeight;
			}
			contentView.requestLayout();
			lastVisibleHeight = visibleHeight;
		}
	}

	private int computeVisibleHeight()
	{
		Rect visibleArea = new Rect();
		contentView.getWindowVisibleDisplayFrame(visibleArea);
		// When the visible frame starts exactly at topInset, the top is treated as 0, so that
		// strip counts as visible and does not reduce the height.
		if (visibleArea.top == topInset)
			visibleArea.top = 0;
		return visibleArea.bottom - visibleArea.top;
	}
}
