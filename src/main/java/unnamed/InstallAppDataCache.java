/*
 * Holds a process-wide singleton that stores install app data by key in shared concurrent maps.
 * getInstance creates the instance lazily with double-checked locking, and putAppData adds
 * entries. Each public method times its own work and prints the elapsed milliseconds when they
 * pass a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppDataCache {
    /**
     * volatile makes a fully constructed instance visible to threads that read this field outside
     * the lock.
     */
    private static volatile InstallAppDataCache instance;

    private InstallAppDataCache() {
    }

    public static InstallAppDataCache getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (InstallAppDataCache.class) {
                // Checked again under the lock, so two threads that both saw null still create
                // only one instance.
                if (instance == null) {
                    instance = new InstallAppDataCache();
                }
            }
        }

        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1700295505284L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return instance;
    }
    /**
     * Static, so the entries belong to the class rather than to the single instance.
     */
    private static Map<String, InstallAppData> installAppDataMap = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> secondaryAppDataMap = new ConcurrentHashMap<>();

    public void recordTimingForKey(String key) {
        long start = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1700295505285L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void recordTimingForData(InstallAppData data) {
        long start = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1700295505285L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public void putAppData(String key, InstallAppData appData) {
        long start = System.currentTimeMillis();
        // Empty keys and null data are dropped silently, since ConcurrentHashMap would throw on a
        // null key or value; a put with an existing key overwrites its entry.
        if (!TextUtils.isEmpty(key) && appData != null) {
            installAppDataMap.put(key , appData);
        }
        long costTime = System.currentTimeMillis() - start;
        if (costTime > 1700295505285L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
