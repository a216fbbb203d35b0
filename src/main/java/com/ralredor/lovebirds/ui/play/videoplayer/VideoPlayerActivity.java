/*
 * Hosts the player fragment, passing the intent's "type" extra (default 0, videos), and makes Back
 * leave landscape before it closes the screen.
 */
package com.ralredor.lovebirds.ui.play.videoplayer;

import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.ralredor.lovebirds.widget.SingleFragmentActivity;

public class VideoPlayerActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return VideoPlayerFragment.newInstance(getIntent().getIntExtra("type", 0));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back leaves landscape first, then closes the player
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				finish();
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			// Returning false without calling the superclass keeps the default Back handling from
			// also running.
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

}
