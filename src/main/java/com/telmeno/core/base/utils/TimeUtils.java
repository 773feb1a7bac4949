/*
 * Current wall-clock time in milliseconds for statistics timestamps.
 */
package com.telmeno.core.base.utils;

/** 统计用的时间 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }
}
