/*
 * Opens the share dialog from MyFansActivity's invite button under Robolectric. Tapping WeChat,
 * which is not installed, closes the dialog without starting any activity. After a second tap of
 * invite reopens it, the negative button closes it.
 */
package com.ralredor.lovebirds.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.userinfo.MyFansActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void inviteSharesNowhereAndTheDialogCloses() {
        AppHost.loginAs("13800000001");
        Activity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        // Drops intents started while the activity was set up, so the assertNull below sees only
        // what the share tap starts.
        shadowOf(AppHost.app()).clearNextStartedActivities();

        fans.findViewById(R.id.inviteFans_btn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals(View.VISIBLE, share.findViewById(R.id.shareTv).getVisibility());
        // WeChat is not on this device: the share reports cancelled and nothing opens.
        share.findViewById(R.id.share_wechat).performClick();
        AppHost.idle(Duration.ZERO);
        assertFalse(share.isShowing());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        fans.findViewById(R.id.inviteFans_btn).performClick();
        // share is the dialog from the first tap, so this passes only if the button shows that
        // same Dialog again rather than building a new one.
        assertTrue(share.isShowing());
        share.findViewById(R.id.negativeButton).performClick();
        assertFalse(share.isShowing());
    }
}
