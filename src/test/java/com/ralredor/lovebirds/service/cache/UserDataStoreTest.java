/*
 * Exercises the local user store on the SQLite file named in the field, under a plain Application.
 * One test saves a UserInfo, reads it back by id and by IM account, and saves it again to see the
 * row updated. The other saves service orders and checks the latest end time the store reports.
 */
package com.ralredor.lovebirds.service.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralredor.lovebirds.sdk.InteractRecord;
import com.ralredor.lovebirds.sdk.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 本地用户缓存（SQLite）：保存、按 id / 环信账号读出、再次保存即更新；服务订单的结束时间。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserDataStoreTest {

    /**
     * JUnit makes a new instance for each test, so each test opens its own store object.
     */
    private final UserDataStore store = new UserDataStore(RuntimeEnvironment.getApplication(), "10001NEW.db");

    @Test
    public void savedUserReadsBackAndASecondSaveUpdatesIt() {
        UserInfo user = new UserInfo();
        user.userId = 10002;
        user.easemobAccount = "im10002";
        user.nickName = "小雨";
        user.birthday = 631152000000L;
        user.personalityId = new int[]{3, 7};
        user.identityCode = 5;
        // The user is absent before the first save, and saveUserInfo returns a positive result
        // once the user is stored.
        assertFalse(store.checkUserExists(10002));
        assertTrue(store.saveUserInfo(user) > 0);

        UserInfo read = store.getUserInfo(10002);
        assertEquals("小雨", read.nickName);
        assertEquals(631152000000L, read.birthday);
        // The int array field comes back with the same elements in the same order.
        assertArrayEquals(new int[]{3, 7}, read.personalityId);
        assertEquals(5, read.identityCode);
        assertEquals(10002, store.getUserInfoByEasemobAccount("im10002").userId);

        user.nickName = "小雪";
        // Saving the same userId again replaces the stored nickname rather than adding a second
        // user.
        store.saveUserInfo(user);
        assertEquals("小雪", store.getUserInfo(10002).nickName);
        assertTrue(store.userExists(10002));
        assertNull(store.getUserInfo(10003));
        assertFalse(store.isAttention(10002));
    }

    @Test
    public void lastOrderTimeIsTheLatestEndOnEitherSideOrZero() {
        // With no orders stored, the result is 0.
        assertEquals(0, store.getLastOrderTime(10002, 1000));
        store.saveInteractRecord(order("m1", 10002, 10001, 30), 1_000_000);
        store.saveInteractRecord(order("m2", 10001, 10002, 10), 5_000_000);
        // Each end is the start plus minutes times 60,000. For m1 that is 1,000,000 + 1,800,000 =
        // 2,800,000, and for m2 it is 5,000,000 + 600,000 = 5,600,000. The user sent m1 and
        // received m2, and the later end wins.
        assertEquals(5_600_000, store.getLastOrderTime(10002, 1000));
        // No order ends after 9,000,000, so the result is 0.
        assertEquals(0, store.getLastOrderTime(10002, 9_000_000));

        store.saveInteractRecord(order("m2", 10001, 10002, 1), 100);
        // Saving msgId m2 again replaces it with an end of 100 + 60,000 = 60,100, so m1's
        // 2,800,000 becomes the latest.
        assertEquals(2_800_000, store.getLastOrderTime(10002, 1000));
    }

    private static InteractRecord order(String msgId, long from, long to, int minutes) {
        InteractRecord r = new InteractRecord();
        r.msgId = msgId;
        r.userId = from;
        r.toUserId = to;
        r.duration = minutes;
        return r;
    }
}
