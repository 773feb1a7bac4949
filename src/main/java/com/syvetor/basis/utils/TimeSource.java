/*
 * Gives the app one shared clock, whose now() reads the system time in epoch milliseconds.
 */
package com.syvetor.basis.utils;

/**
 * The app's clock.
 */
public class TimeSource {
    private static final TimeSource INSTANCE = new TimeSource();

    public static TimeSource getInstance() {
        return INSTANCE;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
