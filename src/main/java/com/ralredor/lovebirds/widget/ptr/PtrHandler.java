/*
 * PtrFrameLayout asks checkCanDoRefresh on each downward move. After onRefreshBegin it ignores
 * pulls until refreshComplete is called.
 */
package com.ralredor.lovebirds.widget.ptr;

import android.view.View;

/**
 * Told by PtrFrameLayout when a pull-to-refresh begins. A pull may start only while the content
 * is scrolled to its top.
 */
public abstract class PtrHandler {

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
