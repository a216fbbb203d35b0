/*
 * Opens profiles in UserInfoActivity with only an id and a nickname, and waits until the server's
 * data fills in the counts. The tests follow and unfollow another user and read the follower count
 * on the same profile and on a reopened one. They also give a like in the chat and see it counted,
 * compare one's own profile with an angel's, and end a paid call on a low balance. In that last
 * case no toasts may follow the end, and the top-up prompt must appear. settledToasts turns the
 * changing toast count into a stable number by waiting until it holds for a second of real time.
 */
package com.ralredor.lovebirds.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralredor.lovebirds.AppHost;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ImHub;

/** Viewing a profile (UserInfoActivity with UserInfoFragment): one's own and another user's. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /** Opens a profile as the lists do: a UserInfo with the user's id and name. */
    private static Activity profileOf(long userId, String nickName) {
        UserInfo user = new UserInfo();
        user.userId = userId;
        user.nickName = nickName;
        Activity profile = Screens.open(
                new Intent(AppHost.app(), UserInfoActivity.class).putExtra("user_info", user));
        // An empty follower count, or a sex line of four characters or fewer, means the server's
        // data has not arrived yet.
        AppHost.waitFor("the profile from the server", () -> !"".equals(text(profile, R.id.followNum_tv))
                && ((TextView) profile.findViewById(R.id.userInfo_sex_tv)).getText().length() > 4);
        return profile;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** The number of toasts shown, once it has not changed for a second of real time. */
    private static int settledToasts() {
        // count[0] holds the last count seen; it starts at -1 so the first poll always records a
        // value. count[1] holds the real time of the last change.
        long[] count = {-1, 0};
        AppHost.waitFor("the toasts to settle", () -> {
            int now = ShadowToast.shownToastCount();
            if (now != count[0]) {
                count[0] = now;
                count[1] = System.currentTimeMillis();
            }
            // For example, suppose the count is 3 at the start and 4 after 400 ms, then stays at
            // 4. The wait ends just after 1400 ms and returns 4. A count that never settles runs
            // into waitFor's thirty-second limit.
            return System.currentTimeMillis() - count[1] > 1000;
        });
        return (int) count[0];
    }

    @Test
    public void followThenUnfollowAnotherUser() {
        AppHost.loginAs("13800000002");
        Activity profile = profileOf(10003, "晴天");
        // The count before following, so the asserts can check a rise of one and then a return to
        // this value.
        int followers = Integer.parseInt(text(profile, R.id.followNum_tv));
        View follow = profile.findViewById(R.id.commit_iv);
        follow.performClick();
        AppHost.waitFor("the follow", () -> "关注成功".equals(AppHost.lastToast()));
        assertTrue(follow.isSelected());
        assertEquals(Integer.toString(followers + 1), text(profile, R.id.followNum_tv));

        // A second profile screen for the same user must load the new count and the followed state
        // from the server.
        Activity again = profileOf(10003, "晴天");
        AppHost.waitFor("the count on a reopened profile",
                () -> Integer.toString(followers + 1).equals(text(again, R.id.followNum_tv)));
        AppHost.waitFor("the follow state", () -> again.findViewById(R.id.commit_iv).isSelected());
        again.findViewById(R.id.commit_iv).performClick();
        AppHost.waitFor("the unfollow", () -> "取消关注成功".equals(AppHost.lastToast()));
        assertFalse(again.findViewById(R.id.commit_iv).isSelected());
        assertEquals(Integer.toString(followers), text(again, R.id.followNum_tv));
    }

    @Test
    public void aLikeGivenInTheChatCountsOnTheProfile() {
        AppHost.loginAs("13800000003");
        Activity profile = profileOf(10002, "阿杰");
        int likes = Integer.parseInt(text(profile, R.id.commentNum_tv));
        // The chat button starts the chat screen. A like given there must raise the count on the
        // profile that is still open.
        profile.findViewById(R.id.chat_btn).performClick();
        Activity chat = AppHost.openNext();
        chat.findViewById(R.id.chat_likes_tv).performClick();
        AppHost.waitFor("the like", () -> Integer.toString(likes + 1).equals(text(profile, R.id.commentNum_tv)));
        Activity again = profileOf(10002, "阿杰");
        AppHost.waitFor("the like on a reopened profile",
                () -> Integer.toString(likes + 1).equals(text(again, R.id.commentNum_tv)));
    }

    @Test
    public void ownProfileAndAnAngelsProfileShowTheirParts() {
        AppHost.loginAs("13800000004");
        // One's own profile shows the share and become-an-angel parts and hides the bottom bar;
        // the angel's profile checked next shows the reverse.
        Activity own = profileOf(NotifyHelper.getInstance().getUserInfo().userId, "老王");
        assertEquals(View.VISIBLE, shown(own, R.id.userInfoShare_ll));
        assertEquals(View.GONE, shown(own, R.id.bottom_ll));
        assertEquals(View.VISIBLE, shown(own, R.id.toBeServer_ll));

        Activity angel = profileOf(10001, "小雨");
        // The service block appears only after the angel's service has loaded.
        AppHost.waitFor("the angel's service", () -> shown(angel, R.id.userinfo_service_ll) == View.VISIBLE);
        assertEquals("小雨", text(angel, R.id.topBarUserName_tv));
        assertEquals(View.GONE, shown(angel, R.id.userInfoShare_ll));
        assertEquals(View.VISIBLE, shown(angel, R.id.bottom_ll));
        assertTrue(angel.findViewById(R.id.voice_btn).isEnabled());

        // 老王 has no coins: a paid call asks to top up first.
        angel.findViewById(R.id.voice_btn).performClick();
        AppHost.waitFor("the top-up prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt's top-up button starts MyTopUpActivity for a result.
        prompt.findViewById(R.id.tipToRecharge_btn).performClick();
        assertEquals(MyTopUpActivity.class, Screens.openForResult(angel).getClass());
    }

    @Test
    public void aCallEndedForALowBalanceShowsTheTopUpPrompt() {
        AppHost.loginAs("13800000002");
        Activity profile = profileOf(10003, "晴天");
        AppHost.waitFor("the angel's service", () -> shown(profile, R.id.userinfo_service_ll) == View.VISIBLE);
        profile.findViewById(R.id.voice_btn).performClick();
        // The call screen is started for a result, so the wait checks the profile's pending starts
        // for a result.
        AppHost.waitFor("the call", () -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        Activity call = Screens.openForResult(profile);
        String talking = call.getString(R.string.app_network_normal);
        AppHost.waitFor("the answer", () -> {
            // The answer is sent again on every poll, so it still lands if the call reaches the
            // hub later.
            ImHub.get().answer("lb10003");
            return talking.equals(text(call, R.id.calling_statu_tv));
        });
        // 阿杰's 500 coins at 3 a minute: after 163 minutes less than four minutes are left.
        AppHost.idle(Duration.ofMinutes(170));
        AppHost.waitFor("the call to end", call::isFinishing);
        // The low-balance hang-up ends the call and its minute timer: no later warning or charge.
        // Answers to minute reports sent before the end still land, so counts are taken once
        // the toasts have held for a second.
        int toasts = settledToasts();
        // Three more minutes of looper time must add no toast once the call is over.
        AppHost.idle(Duration.ofMinutes(3));
        assertEquals(toasts, settledToasts());
        // The call screen finishes with result code 377 here. The profile then answers that result
        // with the top-up prompt.
        assertEquals(377, shadowOf(call).getResultCode());
        Screens.returnResult(profile, call);
        AppHost.waitFor("the top-up prompt", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tipToRecharge_btn) != null);
    }
}
