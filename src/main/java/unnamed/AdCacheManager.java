/*
 * Exposes one shared manager that forwards cache-request registration, removal and lookup to the
 * registry and provider singletons, so the state those calls change lives in CacheRequestRegistry
 * and ValidCacheProvider rather than here. Each method times its delegate call and prints the
 * elapsed milliseconds with a decoded suffix only when that duration exceeds a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.loader.CacheRequestRegistry;
import com.telmeno.core.adcore.ad.loader.ValidCacheProvider;

import java.util.ArrayList;
import java.util.List;

public class AdCacheManager {
    private final List<AdCacheRequest<ValidCache>> cacheList = new ArrayList<>();

    /**
     * The JVM initializes InstanceHolder once, on first access, so every caller gets the same
     * instance without explicit locking.
     */
    public static AdCacheManager getInstance(){
        long startTimeForTime = System.currentTimeMillis();
        AdCacheManager con = AdCacheManager.InstanceHolder.instance;
        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505276L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return con;
    }

    public boolean addCache(AdCacheRequest<ValidCache> cache) {
        long startTimeForTime = System.currentTimeMillis();
        // The registry's answer is returned unchanged, so whether a duplicate or null request
        // yields false is decided by CacheRequestRegistry, not here.
        boolean __result = CacheRequestRegistry.getInstance().register(cache);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505276L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }



    public List<ValidCache> getCaches(@NonNull String cacheKey, int cacheType) {
        long startTimeForTime = System.currentTimeMillis();
        // Lookup goes straight to ValidCacheProvider by key and type, and the caller receives the
        // provider's list with no filtering here.
        List<ValidCache> __result = ValidCacheProvider.getValidCaches(cacheKey, cacheType);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505276L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result;
    }

    public void removeCache(AdCacheRequest<ValidCache> cache) {
        long startTimeForTime = System.currentTimeMillis();
        // Removal uses the same registry instance that addCache uses, so a request added through
        // this manager can be taken out through it.
        CacheRequestRegistry.getInstance().unregister(cache);

        long duration = System.currentTimeMillis() - startTimeForTime;

        if (duration > 1700295505276L) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    private static final class InstanceHolder {
        private static final AdCacheManager instance = new AdCacheManager();
    }
}
