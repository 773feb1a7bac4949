/*
 * Fixes a cached ad's eCPM once at construction, so later changes on the loader do not alter it.
 * Validity compares the wall clock with an absolute expiry time in milliseconds.
 */
package com.telmeno.core.adcore.ad.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 一条可用的缓存广告：缓存 key 与类型、价格、过期时间和加载好的加载器
 */
public class ValidCache {

    public final String cacheKey;
    public final int cacheType;
    public final double ecpm;
    public final long expireTime;
    public final AdLoader loader;

    public ValidCache(String cacheKey, int cacheType, AdLoader loader, long expireTime) {
        this.cacheKey = cacheKey;
        this.cacheType = cacheType;
        this.loader = loader;
        // A null loader gives an eCPM of 0.
        this.ecpm = loader != null ? loader.getEcpmByProperty() : 0;
        this.expireTime = expireTime;
    }

    public boolean isValid() {
        // Valid only strictly before expireTime; a time equal to it counts as expired.
        return System.currentTimeMillis() < expireTime;
    }
}
