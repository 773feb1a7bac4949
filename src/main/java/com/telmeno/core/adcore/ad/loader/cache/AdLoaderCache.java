/*
 * Declares a cache of ad loaders, read and changed one at a time by ad position ID, and searched
 * by placement ID through find and getAll.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdLoaderCache extends ICacheOperate{
    String CACHE_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * The filter may be null, as its annotation allows; getAll returns an array of matches, while
     * find returns one loader for the same arguments.
     */
    AdLoader[] getAll(String placementID, @Nullable AdLoader filter, boolean ignoreMaxSize);

    AdLoader get(String adPosId);

    AdLoader find(String placementID, @Nullable AdLoader filter, boolean ignoreMaxSize);

    AdLoader peek(String adPosId);

    void remove(String adPosId);

    boolean contains(String adPosId, boolean checkExpired);

    void put(String adPosId, AdLoader loader);

    void update(String adPosId, AdLoader loader);

    int countLoaders(String adPosId, boolean checkExpired);
}
