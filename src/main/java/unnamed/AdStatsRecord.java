/*
 * Wraps a StatisticsAdBean together with the wall-clock time at which the wrapper was made and the
 * bean's ad app package name, so later code can read both without going back to the bean.
 * Instances come only from fromBean, which refuses a null bean or one with an empty package name
 * and returns null instead, so every caller must check the result.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * description ： 广告统计信息
 */
public class AdStatsRecord {

    /**
     * Private, so every instance has passed fromBean's checks; the package name is read once here,
     * so if the bean later returns a different name, getAdPackageName still gives the one seen at
     * creation.
     */
    private AdStatsRecord(StatisticsAdBean config, long reportTime) {
        timestamp = reportTime;
        adPackageName = config.getAdAppPackageName();
        bean = config;
    }

    /**
     * Returns null for a null bean or when TextUtils.isEmpty reports the package name as null or
     * ""; otherwise the timestamp is System.currentTimeMillis() at the moment of creation.
     */
    public static AdStatsRecord fromBean(StatisticsAdBean bean) {
        long begin = System.currentTimeMillis();
        if (bean == null) {
            long curtime = System.currentTimeMillis();
            long cost = curtime - begin;
            if (cost > 1700295505150L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            long curtime = System.currentTimeMillis();
            long cost = curtime - begin;
            if (cost > 1700295505150L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }
        AdStatsRecord item = new AdStatsRecord(bean, System.currentTimeMillis());
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505150L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return item;
    }

    /**
     * Milliseconds since the epoch from System.currentTimeMillis, so unlike
     * SystemClock.elapsedRealtime it moves if the device clock is changed.
     */
    private final long timestamp;
    private final String adPackageName;

    /**
     * Final only fixes the reference; the bean itself can still be changed by anyone holding this
     * record.
     */
    public final StatisticsAdBean bean;

    public long getTimestamp() {
        long begin = System.currentTimeMillis();
        long t = timestamp;
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505150L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return t;
    }

    public String getAdPackageName() {
        long begin = System.currentTimeMillis();
        String t = adPackageName;
        long curtime = System.currentTimeMillis();
        long cost = curtime - begin;
        if (cost > 1700295505150L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return t;
    }

}
