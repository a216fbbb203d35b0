/*
 * Adds spacing around RecyclerView items; the layout manager must be a LinearLayoutManager because
 * of the cast. The first item gets no offsets unless includeEdge is set, in which case the first
 * two items get only side spacing. Other items get spacing before and beside them. Example: a
 * vertical list of three with verticalSpacing 10, horizontalSpacing 8 and includeEdge off gives
 * item 0 nothing; items 1 and 2 get top 10, left 8 and right 8, and item 2 also gets bottom 10.
 */
package com.ralredor.lovebirds.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的装饰器来区分每个Item之间的间隔
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 纵向间隔
     */
    private int verticalSpacing;

    /**
     * 横向间隔
     */
    private int horizontalSpacing;

    /**
     * 前两项是否只设置左右间隔
     */
    private boolean includeEdge = false;

    /**
     * 构造函数
     * 
     * @param verticalSpacing 纵向间隔
     * @param horizontalSpacing 横向间隔
     */
    public SpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        // The default offsets are zero, so only the sides set below get space.
        super.getItemOffsets(outRect, view, parent, state);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent
                .getLayoutManager();
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // Applies to the last item whatever branch follows, even when it is also position 0.
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                outRect.bottom = verticalSpacing;
            }
            // With includeEdge, positions 0 and 1 get side spacing but no top spacing.
            if (includeEdge
                    && (parent.getChildAdapterPosition(view) == 0 || parent
                            .getChildAdapterPosition(view) == 1)) {
                outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
            } else if (parent.getChildAdapterPosition(view) == 0
                    || (parent.getChildAdapterPosition(view) == 0 && parent
                            .getChildAdapterPosition(view) == 1)) {
            } else {
                outRect.top = verticalSpacing;
                outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
            }

        } else {
            if (includeEdge
                    && (parent.getChildAdapterPosition(view) == 0 || parent
                            .getChildAdapterPosition(view) == 1)) {
                outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
            } else if (parent.getChildAdapterPosition(view) == 0) {
            } else {
                // In a horizontal list the last item also gets right spacing; every item in this
                // branch gets top and bottom spacing as well as left.
                if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) {
                    outRect.right = horizontalSpacing;
                }
                outRect.top = verticalSpacing;
                outRect.left = horizontalSpacing;
                outRect.bottom = verticalSpacing;
            }
        }
    }
}
