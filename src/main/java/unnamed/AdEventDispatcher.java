/*
 * Keeps one shared dispatcher that fans ad events out to two callbacks, a FrequencyLimiter and an
 * ExposureLimiter, which the constructor registers in that order. notifyProgress hands each
 * limiter its own settings by checking its runtime type, notifyAdStatus and notifyAdResult forward
 * to every callback, and dispatchFirstResult stops at the first positive answer. All of these
 * share the one listeners list. Each method also times itself and prints the elapsed milliseconds
 * only when they exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/** 公共事件分发管理器 */
public class AdEventDispatcher {
    // 懒汉模式
    private static volatile AdEventDispatcher instance;

    // 广告事件回调列表
    private ArrayList<AdReportCallback> listeners = new ArrayList<>();

    /**
     * Uses double-checked locking on the volatile field, so callers after the first skip the lock.
     */
    public static AdEventDispatcher getInstance() {
        long cc = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdEventDispatcher.class) {
                // This second check stops two threads that both passed the outer check from each
                // creating an instance.
                if (instance == null) {
                    instance = new AdEventDispatcher();
                }

            }
        }
        long cost = System.currentTimeMillis() - cc;
        // The print runs only when the elapsed milliseconds exceed this constant; otherwise the
        // method just returns.
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Registration order is call order, so in dispatchFirstResult a positive FrequencyLimiter
     * result is returned before ExposureLimiter is asked.
     */
    public AdEventDispatcher() {
        listeners.add(new FrequencyLimiter());
        listeners.add(new ExposureLimiter());
    }

    /**
     * Routes values by runtime type: timeFactor and total go to FrequencyLimiter, ecpmFactor and
     * idsWhiteList go to ExposureLimiter, and any other callback is left untouched.
     */
    public void notifyProgress(int timeFactor, int total, int ecpmFactor, List<String> idsWhiteList) {
        long cc = System.currentTimeMillis();
        for (AdReportCallback callback : listeners) {
            if (callback instanceof FrequencyLimiter) {
                FrequencyLimiter limiter = (FrequencyLimiter) callback;
                limiter.configure(timeFactor, total);
            } else if (callback instanceof ExposureLimiter) {
                ExposureLimiter limiter = (ExposureLimiter) callback;
                limiter.configure(ecpmFactor, idsWhiteList);
            }
        }
        long cost = System.currentTimeMillis() - cc;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyAdStatus(String adUnitId, String adSource, String type) {
        long cc = System.currentTimeMillis();
        // Every registered callback receives the same three values, in registration order.
        for (AdReportCallback callback : listeners) {
            callback.onClick(adUnitId, adSource, type);
        }
        long cost = System.currentTimeMillis() - cc;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportStat(String configKey, String data) {
        long cc = System.currentTimeMillis();
        // The log tag is the string from StringDecoder.decode with configKey appended, and data is
        // passed through unchanged.
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + configKey, data);
        long cost = System.currentTimeMillis() - cc;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 返回第一个大于0的回调结果，没有则返回0 */
    public int dispatchFirstResult(String unitId, String adSource, String posId, boolean frequencyLimitEnabled, boolean determineCacheStillValid) {
        long cc = System.currentTimeMillis();
        for (AdReportCallback callback : listeners) {
            // Short-circuits on the first value above zero, and zero or negative values count as
            // no answer: if the first callback returns 0 and the second 3, the result is 3; if the
            // first returns 2, the second is never called.
            int ret = callback.onResult(unitId, adSource, posId, frequencyLimitEnabled, determineCacheStillValid);
            if (ret > 0) {
                long cost = System.currentTimeMillis() - cc;
                if (cost > 1700295505151L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret; // 状态码大于0时有效
            }
        }
        long cost = System.currentTimeMillis() - cc;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0; // 状态码大于0时有效
    }

    public void notifyAdResult(String unitId, String id, String adSource, int type, String reason) {
        long cc = System.currentTimeMillis();
        // Unlike dispatchFirstResult, this reaches every callback and collects no return value.
        for (AdReportCallback callback : listeners) {
            callback.onReport(unitId, id, adSource, type, reason);
        }
        long cost = System.currentTimeMillis() - cc;
        if (cost > 1700295505151L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
