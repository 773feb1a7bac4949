/*
 * Holds an ad's timings, retry count, source, platform, flags and position, with accessors,
 * equality and text generated by Lombok.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class AdStatisticsRecord {

    private long loadTime;
    private long showTime;
    private int retryCount;
    private int sourceType;
    private String adPlatform;
    private StatisticsAdBean statisticsBean;
    /**
     * Volatile, so a change to this flag from one thread is seen by the others.
     */
    private volatile boolean finished;
    private boolean cacheHit;
    private boolean filled;
    private int position;

}
