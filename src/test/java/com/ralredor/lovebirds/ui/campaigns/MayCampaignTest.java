/*
 * Logs in as an angel account, opens MayCampaignActivity and waits for today's call count to read
 * 0. It then checks the weekly count, the title and the first notice line, taps commit, and
 * expects the rules screen to be the next started activity.
 */
package com.ralredor.lovebirds.ui.campaigns;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.shop.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The angels' weekly call campaign: my statistics and its rules. */
@RunWith(RobolectricTestRunner.class)
public class MayCampaignTest {

    @Test
    public void angelSeesOwnStatsAndRules() {
        AppHost.loginAs("13800000001");
        Activity campaign = Robolectric.buildActivity(MayCampaignActivity.class).setup().get();
        // Polls until today's count reads "0", so the checks after it see loaded statistics rather
        // than the layout's initial text.
        AppHost.waitFor("my statistics", () -> "0".equals(Touch.text(campaign, R.id.todayCallNum_tv)));
        assertEquals("0", Touch.text(campaign, R.id.thisWeekCount_tv));
        assertEquals("现金大回馈", Touch.text(campaign, R.id.campaignTitle_tv));
        // tipMessage_tv is used as a ViewGroup, and the notice is its first child.
        TextView notice = (TextView) ((ViewGroup) campaign.findViewById(R.id.tipMessage_tv)).getChildAt(0);
        assertEquals("【公告】一旦发现恶意刷单行为，立即撤销排名资格", notice.getText().toString());
        Touch.click(campaign, R.id.campaignCommit_btn);
        assertEquals(CampaignRuleActivity.class, Touch.next("the rules").getClass());
    }
}
