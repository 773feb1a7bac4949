/*
 * Holds a retry count, a ratio and a timeout in milliseconds, all set once through the constructor
 * and read back through three getters. Each getter copies its final field into a local, measures
 * the wall-clock time spent around that copy, and returns the copied value unchanged.
 */
package com.telmeno.core.adcore.core.bean;

import com.syvetor.vipgift.StringDecoder;

public class TimingBean {
    private final int retryCount;
    private final double ratio;
    private final long timeoutMillis;

    /**
     * No validation is done, so negative counts, negative timeouts or a NaN ratio are stored
     * exactly as given.
     */
    public TimingBean(int retryCount, double ratio, long timeoutMillis) {
        this.retryCount = retryCount;
        this.ratio = ratio;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Always returns the constructor argument, because the field is final and nothing in this
     * class reassigns it.
     */
    public double getRatio() {
        long start = System.currentTimeMillis();
        double result = ratio;
        long verboseMs = System.currentTimeMillis() - start;
        if (verboseMs > 1700295505273L) {
            System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public long getTimeoutMillis() {
        long start = System.currentTimeMillis();
        long result = timeoutMillis;
        long verboseMs = System.currentTimeMillis() - start;
        if (verboseMs > 1700295505273L) {
            System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public int getRetryCount() {
        long start = System.currentTimeMillis();
        int result = retryCount;
        long verboseMs = System.currentTimeMillis() - start;
        if (verboseMs > 1700295505273L) {
            System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
