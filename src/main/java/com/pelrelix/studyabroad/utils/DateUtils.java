package com.pelrelix.studyabroad.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Post and comment times as people read them, and Chinese weekday names.
 */
public final class DateUtils {

    private static final String[] WEEK_ZH = {"日", "一", "二", "三", "四", "五", "六"};

    private DateUtils() {
    }

    /**
     * Relative time of a server timestamp (seconds or milliseconds): "刚刚" within a minute,
     * "5分钟前", "3小时前" today, "昨天 08:30", "06-01 08:30" this year, else "2019-06-01".
     */
    public static String formatDateTime(long time) {
        long millis = TimeUtil.toMillis(time);
        long now = System.currentTimeMillis();
        long diff = now - millis;
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (isSameDay(today, then)) {
            if (diff >= 0 && diff < 60 * 60 * 1000L) {
                return diff / (60 * 1000L) + "分钟前";
            }
            if (diff >= 0) {
                return diff / (60 * 60 * 1000L) + "小时前";
            }
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Date date = new Date(millis);
        if (isSameDay(yesterday, then)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        if (today.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Weekday number as the timetable counts it (0 or 7 Sunday, 1 Monday ... 6 Saturday) to its
     * Chinese name, e.g. 1 gives "一" and 0 gives "日".
     */
    public static String getWeekZh(int week) {
        return WEEK_ZH[((week % 7) + 7) % 7];
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
