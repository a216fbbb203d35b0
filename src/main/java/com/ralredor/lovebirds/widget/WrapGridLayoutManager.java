/*
 * GridLayoutManager that sizes the RecyclerView to its content. onMeasure measures one view
 * through measureItem for each item and sums one cell size per row, or per column when horizontal,
 * along the scrolling axis. The cross-axis size is taken from the first item, and an EXACTLY spec
 * replaces the computed value. The result is stored through the setters and applied with
 * setMeasuredDimension.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 动态收缩的GridLayoutManager
 * 
 */
public class WrapGridLayoutManager extends GridLayoutManager{
	private int measuredWidth = 0;
	private int measuredHeight = 0;
	/**
	 * Scratch width and height, margins included, filled by measureItem. It is reused across
	 * items, so a failed measure leaves the previous item's values.
	 */
	private int[] childSize = new int[2];

	public WrapGridLayoutManager(
			Context context,
			int spanCount) {
		super(context, spanCount);
	}

	public WrapGridLayoutManager(
			Context context,
			int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	public void setMeasuredWidth(int measuredWidth) {
		this.measuredWidth = measuredWidth;
	}

	public void setMeasuredHeight(int measuredHeight) {
		this.measuredHeight = measuredHeight;
	}

	@Override
	public void onMeasure(
			RecyclerView.Recycler recycler,
			RecyclerView.State state, int widthSpec,
			int heightSpec) {

		// 比较核心, measure之后得测量他的宽高并给这个容器的宽高赋值
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		int width = 0;
		int height = 0;

		// 得到许多个item的总宽高我们就不能通过getChildAt得到了，因为child还没layout

		// 得到item的个数
		int count = getItemCount();

		// 每行(列)的item的个数
        int spanCount = getSpanCount();

		// 遍历所有的item
		for (int i = 0; i < count; i++) {
			measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
					i, View.MeasureSpec.UNSPECIFIED),childSize);

			if (getOrientation() == HORIZONTAL) {

				// Only the first item of each span group adds a cell. Vertical with spanCount 3,
				// seven items and 100 px cells: items 0, 3 and 6 give 300.
				if (i % spanCount == 0) {
					width = width + childSize[0];
				}
				if (i == 0) {
					height = childSize[1];
				}
			} else {
				if (i % spanCount == 0) {
					height = height + childSize[1];
				}
				if (i == 0) {
					width = childSize[0];
				}
			}
		}

		// 尺寸固定(EXACTLY)时使用给定的尺寸
		switch (widthMode) {
			case View.MeasureSpec.EXACTLY:
				width = widthSize;
			default:
				break;
		}

		switch (heightMode) {
			case View.MeasureSpec.EXACTLY:
				height = heightSize;
			default:
				break;
		}

		setMeasuredHeight(height);
		setMeasuredWidth(width);
		setMeasuredDimension(width, height);
	}

	/**
	 * 测量单个View
	 * @param size   保存View的宽高
	 */
	private void measureItem(RecyclerView.Recycler recycler,int position,int widthSpec, int heightSpec,int[] size) {
		if (position < getItemCount()) {
			try {
				// child还没layout, 只能通过Recycler获取View来测量; 这里总是取第一个位置的View
				View child = recycler
						.getViewForPosition(0);
				if (child != null) {
					RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child
							.getLayoutParams();
					// The child's specs combine the parent spec, this manager's padding and the
					// child's layout size.
					child.measure(ViewGroup.getChildMeasureSpec(widthSpec,
							getPaddingLeft() + getPaddingRight(), lp.width),
							ViewGroup.getChildMeasureSpec(heightSpec,
									getPaddingTop() + getPaddingBottom(),
									lp.height));
					// Margins are added so the totals cover the whole cell.
					size[0] = child.getMeasuredWidth() + lp.leftMargin
							+ lp.rightMargin;
					size[1] = child.getMeasuredHeight() + lp.bottomMargin
							+ lp.topMargin;

					// Returns the view to the recycler so the layout pass can reuse it.
					recycler.recycleView(child);
				}
			} catch (Exception e) {
				// Any failure while measuring is printed, and the size array keeps its earlier
				// values.
				e.printStackTrace();
			}

		}
	}
}
