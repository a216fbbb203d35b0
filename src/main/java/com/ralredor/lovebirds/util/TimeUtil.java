/*
 * Turns millisecond timestamps and second counts into display strings: chat times, ages, dates,
 * relative "ago" labels and clock readings. formatChatTime formats both instants as "yyyy-MM-dd
 * HH:mm:ss", and isSameDay, getTimeOfDayLabel and getDatePart then cut fixed character ranges out
 * of that layout. All formatting uses the device time zone except formatClockTime, which uses GMT.
 */
package com.ralredor.lovebirds.util;

import android.content.Context;

import com.ralredor.lovebirds.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {
    //判断是否是同一天
    public static boolean isSameDay(String lastTime, String thisTime) {
        // Compares the first ten characters, the "yyyy-MM-dd" part; a string shorter than ten
        // characters throws.
        return lastTime.substring(0, 10).equals(thisTime.substring(0, 10));
    }

    public static String formatChatTime(long lastTime, long currentTime, Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String lastDate = sdf.format(Long.valueOf(lastTime));
        String thisDate = sdf.format(Long.valueOf(currentTime));


        // On the same calendar day this shows a part-of-day label with "HH:mm"; otherwise it shows
        // only the "yyyy-MM-dd" part.
        if (isSameDay(lastDate, thisDate)) {
            return getTimeOfDayLabel(lastDate, context);
        } else {
            return getDatePart(lastDate);
        }
    }

    public static String getAgeFromBirthday(long timeStamp) {
        //日期转换
        java.util.Date dateOfBirth = new Date(timeStamp);
        java.util.Date now = new Date();

        SimpleDateFormat formatY = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatM = new SimpleDateFormat("MM");

        String birthYear = formatY.format(dateOfBirth);
        String thisYear = formatY.format(now);

        String birthMonth = formatM.format(dateOfBirth);
        String thisMonth = formatM.format(now);

        //这里相减就可以了  比如 2011-1990 =21 岁
        int age = Integer.parseInt(thisYear) - Integer.parseInt(birthYear);


        // Month strings are two digits, so string order matches month order; the day of the month
        // is ignored. If the birth month is 08, the current month is 03 and the year gap is 30,
        // the age is 29. Negative ages become 0.
        if (thisMonth.compareTo(birthMonth) < 0) {
            age--;
        }

        return Integer.toString(age < 0 ? 0 : age);
    }

    public static String getDatePart(String time) {
        return time.substring(0, 10);
    }

    public static String getTimeOfDayLabel(String date, Context context) {
        // Characters 11 to 12 hold the hour and 11 to 15 the "HH:mm" text. Hours 0 to 11 get the
        // am label, 12 to 18 the pm label and 19 to 23 the night label. A non-numeric hour leaves
        // the result null.
        String part = date.substring(11, 13);
        String result = null;
        try {
            String label = date.substring(11, 16);
            int time = Integer.valueOf(part);
            if (time < 12) {
                result = context.getString(R.string.time_am) + label;
            } else if (time > 18) {
                result = context.getString(R.string.time_night) + label;
            } else {
                result = context.getString(R.string.time_pm) + label;
            }
        } catch (Exception e) {


        }
        return result;
    }

    public static String formatDate(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date(timeStamp));
        return time;
    }

    public static String formatTimeAgo(long timeStamp) {
        StringBuffer timeTips = new StringBuffer();
        //获取实时时间的毫秒数
        long fTime = System.currentTimeMillis();

        //计算
        long distinctTime = fTime - timeStamp;

        //计算秒、分、时、天
        float s = (float) Math.ceil((distinctTime / 1000));
        // Seconds, minutes and hours round up, days round down, and the first unit above 1 wins.
        // For 90,000 ms, s is 90, m is 2, h is 1 and d is 0, so the result is "2分钟前". Thirty hours
        // give d 1 and h 30, which is shown as "1天前".
        long m = (long) Math.ceil((distinctTime / 60 / 1000.0f));
        long h = (long) Math.ceil((distinctTime / 60 / 60 / 1000.0f));
        long d = (long) Math.floor((distinctTime / 24 / 60 / 60 / 1000.0f));

        if (d - 1 > 0) {
            timeTips.append(d + "天");

        } else if (h - 1 > 0) {
            if (h >= 24) {
                timeTips.append("1" + "天");

            } else {
                timeTips.append(h + "小时");
            }

        } else if (m - 1 > 0) {
            // m reaches 60 only while h is still 1, so just under an hour shows as one hour; the s
            // == 60 branch does the same for minutes.
            if (m == 60) {
                timeTips.append("1" + "小时");

            } else {
                timeTips.append(m + "分钟");
            }

        } else if (s - 1 > 0) {
            if (s == 60) {
                timeTips.append("1" + "分钟");

            } else {
                timeTips.append((long) s + "秒");
            }

        } else {
            // Anything under two seconds, and any future timestamp, counts as just now, which gets
            // no "前" suffix.
            timeTips.append("刚刚");
        }

        if (!timeTips.toString().equals("刚刚")) {
            timeTips.append("前");
        }

        return timeTips.toString();
    }


    /**
     * 格式化毫秒数为时间
     * @param millisecondsTime
     * @return HH:mm:ss
     */
    public static String formatClockTime(long millisecondsTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Reading the value in GMT makes a duration show as elapsed time, so 3,723,000 ms gives
        // "01:02:03". HH is the hour of the day, so durations of 24 hours or more wrap around.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00")); //这里取零时区
        String time = sdf.format(millisecondsTime);
        return time;
    }

    /**
     * Splits the count into hours, minutes and seconds and pads each value below 10 with a zero.
     * For example, 3725 gives "01:02:05" and 59 gives "00:00:59". Hours past 99 print with more
     * digits.
     */
    public static String formatSecondsAsClock(int seconds) {
        String time = "00:00:00";
        if (seconds < 60) {
            time = seconds < 10 ? "00:00:0" + seconds : "00:00:" + seconds;
        }
        if (seconds == 60) {
            time = "00:01:00";
        }
        if (seconds > 60 && seconds < 3600) {

            int min = seconds / 60;
            int sec = seconds - min * 60;

            time = "00:" + (min < 10 ? ("0" + min) : ("" + min)) + ":" + (sec < 10 ? ("0" + sec)
                    : ("" + sec));
        }

        if (seconds == 3600) {
            time = "01:00:00";
        }
        if (seconds > 3600) {
            int hour = seconds / 3600;
            int min = (seconds - hour * 3600) / 60;
            int sec = seconds - (hour * 3600 + min * 60);
            time = (hour < 10 ? ("0" + hour + ":") : (hour + ":")) + (min < 10 ? ("0" + min + ":")
                    : (min + ":")) + (sec < 10 ? ("0" + sec) : ("" + sec));

        }

        return time;
    }


}
