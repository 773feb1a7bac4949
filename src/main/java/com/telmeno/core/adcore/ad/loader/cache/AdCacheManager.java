/*
 * Singleton that looks up a still-valid loader for an ad id in SceneAdCache and returns that
 * loader's statistics bean; it returns null when the id is null or nothing valid is cached.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.cache.SceneAdCache;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/** 缓存中的广告：某个广告位仍有效的缓存广告的统计信息（场景广告缓存） */
public final class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** 广告位缓存着有效广告时给出它的统计信息，否则为 null */
    public StatisticsAdBean getAdBean(String adId) {
        AdLoader loader = adId == null ? null : SceneAdCache.getInstance().getValidLoader(adId);
        return loader == null ? null : loader.getStatisticsAdBean();
    }
}
