/*
 * Callback run when the share button of a player bar is tapped.
 */
package com.ralredor.lovebirds.widget.bflive;

public interface OnShareClickListener {
    void onShareClick();
}
