/*
 * Callbacks for a tap and a long press on a child view at a list position.
 */
package com.ralredor.lovebirds.ui.nearby;

import android.view.View;

public interface OnItemChildClickListener {

    public void onItemChildClick(View view, int position);


    public void onItemChildLongClick(View view, int position);


}
