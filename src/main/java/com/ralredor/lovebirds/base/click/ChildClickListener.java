/*
 * Passes only taps on an item's registered child views to the subclass through handleClick. Taps
 * on the row itself and every long press are dropped.
 */
package com.ralredor.lovebirds.base.click;

import android.view.View;

import com.ralredor.lovebirds.base.BaseRecyclerAdapter;

public abstract class ChildClickListener extends SimpleClickListener {

	@Override
	public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {

	}

	@Override
	public void onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {

	}

	@Override
	public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
		// The position has already had the adapter's header count subtracted by
		// SimpleClickListener.
		handleClick(adapter, view, position);
	}

	public abstract void handleClick(BaseRecyclerAdapter adapter, View view, int position);

	@Override
	public void onItemChildLongClick(BaseRecyclerAdapter adapter, View view, int position) {

	}
}
