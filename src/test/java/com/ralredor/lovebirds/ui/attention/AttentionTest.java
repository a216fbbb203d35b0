/*
 * Logs in as a seeded user, opens the follow list and keeps it open while a profile screen follows
 * and then unfollows another user. The open list is expected to refresh by itself after each
 * change, without being reopened. The test waits for the user to appear in the list, taps that row
 * and checks that the same profile is started again. It then waits for the list to drop the user
 * after the unfollow.
 */
package com.ralredor.lovebirds.ui.attention;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.nearby.Rows;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttentionTest {

    @Test
    public void followOnAProfileShowsInMyFollowsAndOpensItAgain() {
        AppHost.loginAs("13800000002");
        AttentionActivity follows = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        RecyclerView list = follows.findViewById(R.id.attention_recyclerview);
        // Waits for the empty placeholder first, so the later wait sees the list change rather
        // than its first load.
        AppHost.waitFor("the empty list", () -> Rows.texts(list).toString().contains("暂无数据"));

        UserInfo qing = new UserInfo();
        qing.userId = 10003;
        qing.nickName = "晴天";
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(AppHost.app(), UserInfoActivity.class).putExtra("user_info", qing)).setup().get();
        // Starts the services the two screens have asked for before follow is tapped.
        AppHost.runStartedServices();
        profile.commitIv.performClick();
        // The selected state of commitIv is what the test reads as "followed"; the second click
        // below clears it.
        AppHost.waitFor("the follow", profile.commitIv::isSelected);
        // The row's texts as Rows.texts joins them, nickname and signature separated by "|", must
        // include the followed user.
        AppHost.waitFor("晴天 in my follows", () -> Rows.texts(list).toString().contains("晴天|声音温柔的倾听者"));

        // Drops earlier started intents, so the next one taken is the one launched by tapping the
        // row.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        Rows.tap(list, "晴天");
        Intent opened = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The intent carries the UserInfo parcel under the same "user_info" key that the profile
        // screen was opened with.
        assertEquals(10003L, ((UserInfo) opened.getParcelableExtra("user_info")).userId);

        // unfollowing the only one leaves the list empty
        profile.commitIv.performClick();
        AppHost.waitFor("the unfollow", () -> !profile.commitIv.isSelected());
        AppHost.waitFor("an empty list again", () -> !Rows.texts(list).toString().contains("晴天"));
    }
}
