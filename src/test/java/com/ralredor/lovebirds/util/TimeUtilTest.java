/*
 * Tests the TimeUtil formatters against the device clock or a fixed current time: age from a
 * birthday, relative time, chat-list time and call duration.
 */
package com.ralredor.lovebirds.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * 列表与资料页上显示的时间：年龄、"多久以前"、聊天列表时间、通话计时。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilTest {

    @Test
    public void ageCountsWholeYearsByMonthAndFutureBirthdaysGiveZero() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -20);
        assertEquals("20", TimeUtil.getAgeFromBirthday(birth.getTimeInMillis()));
        // Moving the birth one month later puts the twentieth birthday a month in the future, so
        // the age drops to 19.
        birth.add(Calendar.MONTH, 1);
        assertEquals("19", TimeUtil.getAgeFromBirthday(birth.getTimeInMillis()));
        // A birthday 400 days ahead gives "0" and not a negative age.
        assertEquals("0", TimeUtil.getAgeFromBirthday(System.currentTimeMillis() + 400L * 86400000));
    }

    @Test
    public void timeAgoPicksTheLargestUnit() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtil.formatTimeAgo(now));
        assertEquals("30秒前", TimeUtil.formatTimeAgo(now - 30_000));
        // 90 seconds shows as 2 minutes, 59.5 minutes already as 1 hour and 2.5 hours as 3 hours,
        // while 24.5 hours shows as 1 day and 3.5 days as 3 days.
        assertEquals("2分钟前", TimeUtil.formatTimeAgo(now - 90_000));
        assertEquals("1小时前", TimeUtil.formatTimeAgo(now - 59 * 60_000 - 30_000));
        assertEquals("3小时前", TimeUtil.formatTimeAgo(now - 150 * 60_000));
        assertEquals("1天前", TimeUtil.formatTimeAgo(now - 24 * 3600_000L - 1800_000));
        assertEquals("3天前", TimeUtil.formatTimeAgo(now - 84 * 3600_000L));
    }

    @Test
    public void chatTimeShowsPartOfDayTodayAndTheDateOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance();
        // The current time is 23:00, so every time set below on the same day counts as today.
        day.set(2026, Calendar.MARCH, 9, 23, 0);
        long current = day.getTimeInMillis();
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 5);
        // A time on the current day is shown with its part of the day and a 24-hour clock: morning
        // at 09:05, afternoon at 15:05, evening at 20:05.
        assertEquals("上午09:05", TimeUtil.formatChatTime(day.getTimeInMillis(), current, app));
        day.set(Calendar.HOUR_OF_DAY, 15);
        assertEquals("下午15:05", TimeUtil.formatChatTime(day.getTimeInMillis(), current, app));
        day.set(Calendar.HOUR_OF_DAY, 20);
        assertEquals("晚上20:05", TimeUtil.formatChatTime(day.getTimeInMillis(), current, app));
        // The same time a day earlier is shown as a year-month-day date.
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("2026-03-08", TimeUtil.formatChatTime(day.getTimeInMillis(), current, app));
    }

    @Test
    public void callSecondsShowAsClock() {
        // Hours, minutes and seconds are each padded to two digits: 3725 seconds is 1 hour, 2
        // minutes and 5 seconds, shown as 01:02:05.
        assertEquals("00:00:07", TimeUtil.formatSecondsAsClock(7));
        assertEquals("00:01:00", TimeUtil.formatSecondsAsClock(60));
        assertEquals("00:02:05", TimeUtil.formatSecondsAsClock(125));
        assertEquals("01:00:00", TimeUtil.formatSecondsAsClock(3600));
        assertEquals("01:02:05", TimeUtil.formatSecondsAsClock(3725));
    }
}
