/*
 * Process-wide holder for a map of ad source configs keyed by string and filled from LoadCache.
 * loadConfigs creates the single instance on first use and replaces its map with a fresh LoadCache
 * snapshot. clearConfigs empties the current map and then reloads, and getInstance throws until
 * some load has run. Lookups go through getConfigs and getConfig on that instance. Each method
 * also measures its own run time and prints it when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.LoadCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class ConfigCache {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created lazily and only by loadConfigs; access is not synchronized.
     */
    private static ConfigCache instance;

    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();

    @Deprecated
    public static void loadConfigs(Context context) {
        // The context argument is never read, which is why reload can pass null.
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            instance = new ConfigCache();
        }
        // The map reference itself is replaced, so a caller still holding the map from an earlier
        // getConfigs call keeps the old object.
        instance.adSourceConfigs = LoadCache.getAdSourceIdConfigs();
        AppLogger.logDebugChunked(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.adSourceConfigs.toString());
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1700295505149L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigCache configCache = instance;
        if (configCache != null) {
            // Clearing empties the old map for anyone still holding it, before reload puts in a
            // new one.
            configCache.adSourceConfigs.clear();
        }
        // Runs even when no instance existed, so clearConfigs also creates the instance.
        reload();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1700295505149L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reload() {
        long currentTimeMillis = System.currentTimeMillis();
        loadConfigs(null);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1700295505149L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static ConfigCache getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigCache configCache = instance;
        if (configCache != null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1700295505149L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return configCache;
        }
        // Reached when none of loadConfigs, reload or clearConfigs has run yet.
        IllegalStateException illegalStateException = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1700295505149L) {
            System.out.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw illegalStateException;
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> map = this.adSourceConfigs;
        // If the loaded map is null, a new empty map is returned but not stored, so changes made
        // to it are lost.
        if (map == null) {
            HashMap hashMap = new HashMap();
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1700295505149L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hashMap;
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1700295505149L) {
            System.out.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    public AdSourceIDConfig getConfig(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> map = this.adSourceConfigs;
        if (map == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1700295505149L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A missing key and a key mapped to null both return null, so callers cannot tell the two
        // cases apart.
        if (!map.containsKey(str)) {
            long currentTimeMillis3 = System.currentTimeMillis();
            if (currentTimeMillis3 - currentTimeMillis > 1700295505149L) {
                System.out.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig adSourceIDConfig = this.adSourceConfigs.get(str);
        long currentTimeMillis4 = System.currentTimeMillis();
        if (currentTimeMillis4 - currentTimeMillis > 1700295505149L) {
            System.out.println((currentTimeMillis4 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceIDConfig;
    }

    /**
     * Private, so loadConfigs is the only place an instance is made.
     */
    private ConfigCache() {
    }
}
