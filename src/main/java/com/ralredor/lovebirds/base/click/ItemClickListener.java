/*
 * Passes only plain taps on a whole row to the subclass through handleClick. Taps on child views
 * and every long press are ignored.
 */
package com.ralredor.lovebirds.base.click;

import android.view.View;

import com.ralredor.lovebirds.base.BaseRecyclerAdapter;

public abstract class ItemClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // The position counts from the first row after the header rows, since SimpleClickListener
        // subtracts the adapter's header count from the layout position.
        handleClick(adapter, view, position);
    }

    public abstract void handleClick(BaseRecyclerAdapter adapter, View view, int position);

    @Override
    public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

    }
}
