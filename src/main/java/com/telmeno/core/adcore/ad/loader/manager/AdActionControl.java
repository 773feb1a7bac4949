/*
 * Singleton whose synchronized methods track three kinds of state: monitors keyed by name, the
 * last resource id per ad type, and the time of the last click. Each check also records the new
 * state as it answers.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告行为监控：展示监控（展示回调是否在监控期间到达）、同一素材是否重复展示、重复点击
 */
public class AdActionControl {

    /** 两次点击间隔小于它视为重复点击 */
    private static final long SAME_CLICK_INTERVAL = 500L;

    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, List<String>> monitors = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    private long lastClickTime;

    private AdActionControl() {
    }

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** 展示前开始监控 */
    public synchronized void startMonitor(String key, List<String> resourceIds) {
        monitors.put(key, resourceIds);
    }

    /** 结束监控；返回展示时监控是否仍在进行 */
    public synchronized boolean stopMonitor(String key) {
        // True only for the first stop after a start; a second stop, or a stop with no start,
        // returns false.
        return monitors.remove(key) != null;
    }

    /** 记下某类广告本次展示的素材 id；返回它是否与上次相同 */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        if (TextUtils.isEmpty(resourceId)) {
            return false;
        }
        // put returns the previous id, so the first id for a type is compared with null and gives
        // false; an empty id is neither compared nor stored.
        String last = lastResourceIds.put(type, resourceId);
        return resourceId.equals(last);
    }

    /** 本次点击是否紧跟上一次点击（重复点击） */
    public synchronized boolean isClickSame() {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 1000 ms and 1300 ms give true on the second click, and the very first
        // click gives false; elapsedRealtime is unaffected by wall-clock changes.
        boolean same = lastClickTime != 0 && now - lastClickTime < SAME_CLICK_INTERVAL;
        lastClickTime = now;
        return same;
    }
}
