/*
 * Holds caches in one static list guarded by its own monitor. addCache appends a cache, then
 * notifies CacheRequestRegistry after releasing the lock. getValidCaches removes invalid entries
 * from the whole list while it collects matches by key and type, then sorts its copy with
 * ValidCacheComparator.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.cache.ValidCacheComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 保存可用的缓存广告；取出时去掉过期的，并按价格从高到低排列
 */
public final class ValidCacheProvider {

    private static final List<ValidCache> CACHES = new ArrayList<>();

    private ValidCacheProvider() {
    }

    /** 加入一条缓存，并通知等着这个 key 的请求 */
    public static void addCache(ValidCache cache) {
        synchronized (CACHES) {
            CACHES.add(cache);
        }
        // Called after the lock is released, so request callbacks run without holding the list
        // lock.
        CacheRequestRegistry.getInstance().dispatch(cache);
    }

    @SuppressWarnings("unchecked")
    public static List<ValidCache> getValidCaches(String cacheKey, int cacheType) {
        List<ValidCache> result = new ArrayList<>();
        synchronized (CACHES) {
            Iterator<ValidCache> it = CACHES.iterator();
            while (it.hasNext()) {
                ValidCache cache = it.next();
                // Expired entries are removed even when their key or type does not match.
                if (!cache.isValid()) {
                    it.remove();
                } else if (cache.cacheKey.equals(cacheKey) && cache.cacheType == cacheType) {
                    result.add(cache);
                }
            }
        }
        Collections.sort(result, new ValidCacheComparator());
        return result;
    }
}
