/*
 * One cached event row. sessionId is its primary key in the stat table, and statCacheTime drives
 * expiry, trimming and upload order.
 */
package com.telmeno.core.statistics.cache.repository;

/** 缓存在本地库里等待上传的一条统计事件 */
public class Stat {

    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{" + sessionId + ", " + eventName + ", " + content + ", " + statCacheTime + "}";
    }
}
