/*
 * Callback run when the anchor profile button of a player bar is tapped.
 */
package com.ralredor.lovebirds.widget.bflive;

public interface OnUserInfoClickListener {
    void onUserInfoClick();
}
