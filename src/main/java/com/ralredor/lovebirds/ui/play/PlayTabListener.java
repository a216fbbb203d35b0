/*
 * Lets a play tab ask its host to show a game or return to the list.
 */
package com.ralredor.lovebirds.ui.play;

public interface PlayTabListener {
    public void onTabReset();
    public void onTabSelected(PlayTab fragment, int id);
}
