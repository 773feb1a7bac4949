/*
 * Keeps one process-wide cache of ready ad loaders, keyed by ad key, and stamps each with the time
 * it loaded so that entries older than the expiry window count as stale. loadAd is the single path
 * into the cache. It skips keys that are already cached and fresh or already pending, parks
 * requests in a FIFO queue once five loads are in flight, and otherwise marks the request pending
 * and starts an AdWorker. The worker's success or failure callback clears that key from the
 * pending set and drains the queue while room remains. It then may start a refresh that reloads
 * stale entries. Callers get a loader through takeLoader, which removes it from the map, so the
 * next take for that key needs a new load.
 */
package com.telmeno.core.adcore.ad.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdCallbackLogger;
import unnamed.AppLogger;

/**
 * Singleton reached only through getInstance, because the constructor is private; all state below
 * is shared by every caller.
 */
public class SceneAdCache {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Maps an ad key to the toCache() result of the worker's loader; a successful load for the
     * same key replaces the earlier entry.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Wall-clock millis of the last successful load per key; the shown code never removes entries,
     * so after a take the time stays here while the loader is gone, and callers check the loader
     * map first.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    // 拟定待办池Set
    private volatile Set<SceneAdRequest> pendingRequests = new HashSet<>();
    /**
     * Guards pendingRequests, a plain HashSet: the read lock lets containsRequest scans overlap,
     * and the write lock serializes adds and removals against those scans.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    // 请求队列（常规队列），用于排队请求
    private Queue<SceneAdRequest> requestQueue = new LinkedBlockingQueue<>();

    // 待办池中同时加载的最大请求数
    private static final int MAX_CACHED_REQUESTS = 5;

    /**
     * Static, so setExpireMinutes changes it for every caller; it sets both how long an entry
     * stays fresh and the minimum gap between two refresh passes (45 minutes by default).
     */
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45);
    private static volatile SceneAdCache instance;
    /**
     * Starts at 0, so the first refresh check passes the interval test at once, because now minus
     * 0 far exceeds the expiry window.
     */
    private volatile long lastRefreshTime;

    private SceneAdCache() {
    }

    /**
     * 检查待办池是否包含同一广告请求（同一 key）
     *
     * @param request 当前广告请求
     * @return true表示已有同一请求
     */
    private boolean containsRequest(SceneAdRequest request) {
        // Matches on ad key rather than on request identity, so two different request objects with
        // the same key count as one pending load.
        long t=System.currentTimeMillis();
        lock.readLock().lock();
        try {
            for (SceneAdRequest queued : pendingRequests) {
                if (queued.getAdKey().equals(request.getAdKey())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 刷新缓存，遍历所有缓存项检查是否过期，并重新加载广告
     */
    private void refreshCache() {
        long t=System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // 仅在刷新间隔大于指定时间且没有待办请求和排队请求时触发刷新
        if (now - lastRefreshTime < cacheExpireMillis || pendingRequests.size() != 0 || requestQueue.size() != 0) {
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        AppLogger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Set before the loop so that any callback reaching refreshCache while these reloads start
        // sees a recent refresh and returns early.
        lastRefreshTime = now;
        for (String adKey : loaders.keySet()) {
            // A key whose loader was removed in the meantime reads null here but is skipped by the
            // null check below, so in practice only present, expired loaders are reloaded, reusing
            // each loader's own stored request.
            if (loaders.get(adKey) == null || isExpired(adKey)) {
                Activity activity = AdCore.currentActivity();
                if (activity != null) {
                    AdLoader adLoader = loaders.get(adKey);
                    if (adLoader != null) {
                        requestAd(activity, adLoader.getSceneAdRequest());
                    }
                }
            }
        }
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // 添加请求到拟定待办池中（写操作）
    private void addPendingRequest(SceneAdRequest request) {
        // The set dedupes by the request's own equality; loadAd has already rejected another
        // pending request with the same key before calling this.
        long t=System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            pendingRequests.add(request);
        } finally {
            lock.writeLock().unlock();
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    // 当无法执行时，将请求加入队列
    private void enqueueRequest(SceneAdRequest request) {
        long t=System.currentTimeMillis();
        // The queue is unbounded and add does not block; the same key may be queued more than
        // once, and loadAd filters repeats when they are dequeued.
        requestQueue.add(request);
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // 判断缓存是否过期
    private boolean isExpired(String adKey) {
        long t=System.currentTimeMillis();
        // 若未记录加载时间，认为过期
        Long loadTime = loadTimes.get(adKey);
        // Example with 45 minutes = 2,700,000 ms: a load at T is fresh up to T+2,699,999 and
        // expired from T+2,700,000 on, since the test is >=.
        boolean result = loadTime == null || (System.currentTimeMillis() - loadTime) >= cacheExpireMillis;
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Double-checked locking on the volatile field, so at most one instance is built even if
     * threads race on the first call; a failure inside is rethrown to the caller.
     */
    public static SceneAdCache getInstance() {
        long t=System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (SceneAdCache.class) {
                    if (instance == null) {
                        instance = new SceneAdCache();
                    }
                }
            } catch (Throwable e) {
                long duration=System.currentTimeMillis()-t;
                if(duration>1700295505063L){
                    System.out.println(duration+StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                throw e;
            }
        }
        SceneAdCache result = instance;
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 从队列中加载下一个请求
     */
    private void loadNextQueuedRequest() {
        long t=System.currentTimeMillis();
        // With no current Activity the queue is left as is and waits for a later callback to drain
        // it.
        Activity activity = AdCore.currentActivity();
        if (activity != null) {
            // 从队列中取出请求，已缓存或已在待办池中的跳过，直到待办池满或队列取空
            SceneAdRequest nextRequest;
            // Stops once five loads are pending or the queue is empty; a dequeued key that loadAd
            // finds cached or pending is dropped instead of being re-queued.
            while (pendingRequests.size() < MAX_CACHED_REQUESTS && (nextRequest = requestQueue.poll()) != null) {
                // TextUtils.isEmpty treats both null and "" as empty, so such requests are
                // discarded without a load.
                if (!TextUtils.isEmpty(nextRequest.getAdKey())) {
                    requestAd(activity, nextRequest);
                }
            }
        }
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 从拟定待办池中删除相同 key 的请求
     *
     * @param adKey 广告 key
     */
    private void removePendingRequests(String adKey) {
        long t=System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed afterwards, because removing from the
            // HashSet while iterating it would throw ConcurrentModificationException.
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest request : pendingRequests) {
                if (request.getAdKey().equals(adKey)) {
                    toRemove.add(request);
                }
            }
            pendingRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Compares by reference, so the entry is removed only if it is still this exact loader; a
     * newer loader stored under the same key by a reload is kept.
     */
    public void removeLoader(String adKey, AdLoader loader) {
        long t=System.currentTimeMillis();
        if (loaders.get(adKey) == loader) {
            loaders.remove(adKey);
        }
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Read-only: a stale loader stays in the map and yields null here, which leaves it for
     * refreshCache to reload.
     */
    public AdLoader getValidLoader(String adKey) {
        long t=System.currentTimeMillis();
        AdLoader loader = loaders.get(adKey);
        if (loader != null && !isExpired(adKey)) {
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return loader;
        }
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * A null or empty list does nothing; each key gets a new request that goes through loadAd's
     * dedupe and cap, so 8 keys with nothing pending start 5 loads and queue 3.
     */
    public void preload(Activity activity, List<String> adKeys) {
        long t=System.currentTimeMillis();
        if (adKeys != null && !adKeys.isEmpty()) {
            for (String adKey : adKeys) {
                requestAd(activity, new SceneAdRequest(adKey));
            }
        }
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Checks freshness through getValidLoader, then returns whatever remove takes from the map, so
     * a stale or missing entry yields null and the map is left unchanged.
     */
    public AdLoader takeLoader(String adKey) {
        long t=System.currentTimeMillis();
        if (adKey == null) {
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        AdLoader validLoader = getValidLoader(adKey);
        if (validLoader != null) {
            AdLoader adLoader = loaders.remove(adKey);
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return adLoader;
        }
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    /**
     * 异步加载广告请求到缓存逻辑
     *
     * @param activity     调起广告的 Activity
     * @param adRequest    广告请求对象
     * @param forceRefresh 传给 AdWorkerParams.setForceCache 的值
     */
    public void loadAd(Activity activity, SceneAdRequest adRequest, boolean forceRefresh) {
        long t=System.currentTimeMillis();
        // 校验 Activity 有效性
        if (activity == null || activity.getApplicationContext() == null) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        final String adKey = adRequest.getAdKey();

        // 如果缓存中已有未过期广告，直接跳过
        if (loaders.get(adKey) != null && !isExpired(adKey)) {
            AppLogger.logVerboseLong(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adKey);
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // 如果拟定待办池中已有该请求，直接跳过
        if (containsRequest(adRequest)) {
            AppLogger.logVerboseLong(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adKey);
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // 如果待办池中请求数达到最大数，则将请求放入队列
        if (pendingRequests.size() >= MAX_CACHED_REQUESTS) {
            enqueueRequest(adRequest);
            AppLogger.logVerboseLong(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adKey);
            long duration=System.currentTimeMillis()-t;
            if(duration>1700295505063L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        AppLogger.logVerboseLong(LOG_TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + adKey);
        // Cache use is always on; only the force-cache flag varies with the caller, and requestAd
        // always passes false.
        AdWorkerParams adParams = new AdWorkerParams();
        adParams.setUseCache(true);
        adParams.setForceCache(forceRefresh);
        final AdWorker worker = new AdWorker(activity, adRequest, adParams);

        worker.setAdListener(new AdCallbackLogger() {
            @Override
            public void onAdLoaded() {
                long t=System.currentTimeMillis();
                AdLoader adLoader = worker.getLoader();
                // Cache, timestamp and pending cleanup all happen only when the worker yields a
                // loader.
                if (adLoader != null) {
                    loaders.put(adKey, adLoader.toCache());
                    loadTimes.put(adKey, System.currentTimeMillis());
                    AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{},
                            new byte[]{}), StringDecoder.decode(new byte[]{},
                            new byte[]{}) + adKey);

                    // 从拟定待办池中删除相同 key 的请求
                    removePendingRequests(adKey);

                    // 尝试从队列中加载下一个请求
                    loadNextQueuedRequest();

                    // Runs after the queue has been drained and returns early unless nothing is
                    // pending or queued, so a refresh pass starts only when a whole batch has
                    // settled.
                    refreshCache();
                }
                long duration=System.currentTimeMillis()-t;
                if(duration>1700295505062L){
                    System.out.println(duration+StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long t=System.currentTimeMillis();
                // 移除拟定待办池中相关请求
                removePendingRequests(adKey);

                // 尝试从队列中加载下一个请求
                loadNextQueuedRequest();

                AppLogger.logError(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adKey);

                // Failures also drive a refresh, so reloading stale entries does not depend on any
                // load succeeding.
                refreshCache();
                long duration=System.currentTimeMillis()-t;
                if(duration>1700295505062L){
                    System.out.println(duration+StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });

        // 添加到拟定待办池
        addPendingRequest(adRequest);
        // The request is marked pending before load so that a concurrent loadAd for the same key
        // sees it and skips it, and a callback fired during load finds the key to remove.
        worker.load();
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 请求广告，如果缓存中已有未过期广告则直接返回
     *
     * @param activity  当前 Activity
     * @param adRequest 广告请求对象
     */
    public void requestAd(Activity activity, SceneAdRequest adRequest) {
        long t=System.currentTimeMillis();
        // Plain requests never force the cache; only callers of loadAd can set that flag.
        loadAd(activity, adRequest, false);
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public void setExpireMinutes(int minutes) {
        long t=System.currentTimeMillis();
        // Zero minutes makes every entry expire at once and lets each settled batch start a
        // refresh pass.
        cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);
        long duration=System.currentTimeMillis()-t;
        if(duration>1700295505063L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
