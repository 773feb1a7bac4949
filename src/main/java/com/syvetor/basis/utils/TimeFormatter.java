package com.syvetor.basis.utils;

import com.syvetor.basis.utils.date.DateFormatUtil;
import com.syvetor.basis.utils.date.DateStyle;

import java.util.Calendar;
import java.util.Date;

/**
 * Times as texts, and calendar-day comparisons in the device's time zone.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long timeMillis) {
        return DateFormatUtil.formatDate(new Date(timeMillis), DateStyle.YYYY_MM_DD_HH_MM_SS);
    }

    public static String getCurrentTime() {
        return format(TimeSource.getInstance().now());
    }

    public static boolean isSameDay(long first, long second) {
        return dayNumber(first) == dayNumber(second);
    }

    /** @return calendar days from the day of {@code from} to the day of {@code to} */
    public static long daysBetween(long from, long to) {
        return dayNumber(to) - dayNumber(from);
    }

    private static long dayNumber(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        return (timeMillis + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86_400_000L;
    }
}
