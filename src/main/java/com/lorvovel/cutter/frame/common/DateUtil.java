/*
 * Turns millisecond timestamps into display strings in the China locale, with every output going
 * through longToString. getMsgTimeFormat works on calendar days: dayOffset compares local
 * midnights, and isThisYear picks a shorter pattern. getCommentTime works on elapsed time instead
 * and hands anything under a day to getDistanceTime.
 */
package com.lorvovel.cutter.frame.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，参数除isToday外均为毫秒
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
     * threads.
     */
    public static String longToString(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getDateToString(long millis) {
        return longToString("yyyy-MM-dd", millis);
    }

    public static String getTimeString4(long millis) {
        return longToString("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * 是否今天，参数为秒（服务器时间）
     */
    public static boolean isToday(long seconds) {
        return dayOffset(seconds * 1000L) == 0;
    }

    /**
     * 消息时间：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     */
    public static String getMsgTimeFormat(long millis) {
        int days = dayOffset(millis);
        if (days == 0) return longToString("HH:mm", millis);
        if (days == 1) return "昨天 " + longToString("HH:mm", millis);
        // Offsets of two or more days, and negative offsets from future times, fall through to the
        // dated patterns.
        return longToString(isThisYear(millis) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", millis);
    }

    /**
     * 评论时间：一天内为"x分钟前"样式，更早为日期
     */
    public static String getCommentTime(long millis) {
        // A future timestamp gives a negative elapsed value, which is below DAY and so yields
        // "刚刚".
        long elapsed = System.currentTimeMillis() - millis;
        if (elapsed < DAY) return getDistanceTime(elapsed);
        return longToString(isThisYear(millis) ? "MM-dd" : "yyyy-MM-dd", millis);
    }

    /**
     * 距今时长（毫秒）转为"刚刚"、"x分钟前"、"x小时前"、"x天前"
     */
    public static String getDistanceTime(long elapsed) {
        if (elapsed < MINUTE) return "刚刚";
        if (elapsed < HOUR) return elapsed / MINUTE + "分钟前";
        if (elapsed < DAY) return elapsed / HOUR + "小时前";
        return elapsed / DAY + "天前";
    }

    /** 距今天的自然日数：0今天，1昨天 */
    private static int dayOffset(long millis) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        for (Calendar c : new Calendar[]{today, day}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Rounding absorbs the one-hour gap a daylight-saving change can leave between two
        // midnights, so 23 h / 24 h gives 1. A future day gives a negative offset.
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) DAY);
    }

    private static boolean isThisYear(long millis) {
        Calendar c = Calendar.getInstance();
        // The current year is read before setTimeInMillis overwrites the calendar with the target
        // instant.
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR) == year;
    }
}
