/*
 * Checks UserManager's static account-id tests at both edges of each range. kinds() packs the
 * three answers into one string.
 */
package com.ralredor.lovebirds.service.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 账号分类：系统号（10005-12000）打开系统消息列表而不是聊天，其中 11001 起为客服号、其余为普通系统号。
 */
public class UserManagerAccountsTest {

    @Test
    public void idRangesSortAccountsIntoSystemServiceAndNormal() {
        // Each range is checked at its edges. kinds(10005) gives S-N, kinds(11001) gives SV-, and
        // the ids just outside, 10004 and 12001, give ---.
        assertEquals("---", kinds(10004));
        assertEquals("S-N", kinds(10005));
        assertEquals("S-N", kinds(11000));
        assertEquals("SV-", kinds(11001));
        assertEquals("SV-", kinds(12000));
        assertEquals("---", kinds(12001));
    }

    private static String kinds(long id) {
        return (UserManager.isSystemAccount(id) ? "S" : "-") + (UserManager.isServiceAccount(id) ? "V" : "-")
                + (UserManager.isNormalAccount(id) ? "N" : "-");
    }
}
