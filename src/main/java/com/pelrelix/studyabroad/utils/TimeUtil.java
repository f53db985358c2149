package com.pelrelix.studyabroad.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Fixed-format dates for lists and the device time zone sent with timetable requests.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Device offset from GMT as "GMT+08:00" (or "GMT-05:00").
     */
    public static String getCurrentTimeZone() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * Date of a server timestamp (seconds or milliseconds) as "yyyy-MM-dd".
     */
    public static String getFormatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(toMillis(time)));
    }

    /**
     * Date and time of a server timestamp as "yyyy-MM-dd HH:mm".
     */
    public static String getFormatTimeHourAndMui(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(toMillis(time)));
    }

    /**
     * The server sends some times in seconds and some in milliseconds; values below 10^11 (a date
     * in 1973 as milliseconds, the year 5138 as seconds) are taken as seconds.
     */
    static long toMillis(long time) {
        return time < 100000000000L ? time * 1000L : time;
    }
}
