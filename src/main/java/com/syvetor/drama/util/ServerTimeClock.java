/*
 * Lazily created singleton that estimates server time from the last value given to syncServerTime.
 * It stores the gap between that time and SystemClock.elapsedRealtime, which counts from boot and
 * ignores wall-clock changes, and later readings add the current elapsed time to that gap. Both
 * methods are synchronized, so the offset and its flag change together.
 */
package com.syvetor.drama.util;

import android.os.SystemClock;

public class ServerTimeClock {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ServerTimeClock instance;

    // 当前服务时间与系统开机时间的差值，每次开机后都需要重新同步
    private long offsetMillis;

    private boolean offsetSynced = false;

    private ServerTimeClock() {
    }

    public static ServerTimeClock getInstance() {
        if (instance == null) {
            synchronized (ServerTimeClock.class) {
                if (instance == null) {
                    instance = new ServerTimeClock();
                }
            }
        }
        return instance;
    }

    /**
     * 获取当前服务器时间，未同步时返回系统时间
     */
    public synchronized long getServerTime() {
        if (!offsetSynced) {
            return System.currentTimeMillis();
        }
        return offsetMillis + SystemClock.elapsedRealtime();
    }

    /**
     * 同步服务器时间
     *
     * @param lastServiceTime 最新的服务器时间
     * @return 传入的服务器时间
     */
    public synchronized long syncServerTime(long lastServiceTime) {
        // Server time 1,000,000 ms at elapsed 400,000 stores 600,000; at elapsed 430,000
        // getServerTime then returns 1,030,000.
        offsetMillis = lastServiceTime - SystemClock.elapsedRealtime();
        offsetSynced = true;
        return lastServiceTime;
    }
}
