/*
 * Supplies a new PhoneCallFragment to SingleFragmentActivity through createFragment, the only
 * behavior this activity adds.
 */
package com.ralredor.lovebirds.ui.play;

import android.support.v4.app.Fragment;

import com.ralredor.lovebirds.widget.SingleFragmentActivity;

public class PhoneCallActivity extends SingleFragmentActivity{
	
	@Override
	protected final Fragment createFragment() {
		return new PhoneCallFragment();
	}
}
