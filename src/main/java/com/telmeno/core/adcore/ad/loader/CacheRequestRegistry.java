/*
 * Singleton list of pending cache requests. ValidCacheProvider.addCache calls dispatch, and each
 * request whose key and type match the new cache gets onCache. Register and unregister lock the
 * instance. Dispatch collects matches under the lock but calls them outside it, so a callback can
 * unregister itself without a concurrent modification error and without holding the lock.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.cache.ValidCache;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCacheRequest;

/**
 * 等待缓存广告的请求：有同 key 同类型的缓存加入时回调它们
 */
public final class CacheRequestRegistry {

    private static final CacheRequestRegistry INSTANCE = new CacheRequestRegistry();

    private final List<AdCacheRequest<ValidCache>> requests = new ArrayList<>();

    private CacheRequestRegistry() {
    }

    public static CacheRequestRegistry getInstance() {
        return INSTANCE;
    }

    /** 登记；已登记过时返回 false */
    public synchronized boolean register(AdCacheRequest<ValidCache> request) {
        // Duplicates are judged by the request's equals, so a second equal request is refused.
        if (requests.contains(request)) {
            return false;
        }
        return requests.add(request);
    }

    public synchronized void unregister(AdCacheRequest<ValidCache> request) {
        requests.remove(request);
    }

    void dispatch(ValidCache cache) {
        List<AdCacheRequest<ValidCache>> matched = new ArrayList<>();
        synchronized (this) {
            for (AdCacheRequest<ValidCache> request : requests) {
                // getCacheKey must not return null here, because equals is called on it.
                if (request.getCacheKey().equals(cache.cacheKey) && request.getCacheType() == cache.cacheType) {
                    matched.add(request);
                }
            }
        }
        for (AdCacheRequest<ValidCache> request : matched) {
            request.onCache(cache);
        }
    }
}
