/*
 * Runs one load attempt for an ad loader chain as a LoadPhase, sharing all of its state through
 * the LoadContext it is given. load() takes the best eCPM per source type, lets only its first
 * call through, then waits for CacheState to be ready, either at once or through a listener
 * registered with ListenerController. The result goes to onLoadResult, which hands runLoad to a
 * background thread. runLoad builds a new chain, stores the eCPM map, runs an AdWorker task and
 * posts advance() to the main thread, which moves the chain forward or continues or finishes
 * loading.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.ListenerController;
import com.telmeno.core.adcore.ad.loader.cache.CacheState;
import com.telmeno.core.adcore.ad.loader.manager.LoaderChainManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.OnceResultCallback;
import unnamed.LogUtils;
import unnamed.ThreadUtils;
import unnamed.DelayedResultListener;

class AdLoadTask implements LoadPhase {

    private final LoadContext context;
    /**
     * Set only by load() through compareAndSet and never cleared in this class, so a task loads
     * once. Later calls from cancel, canStartLoad or startLoading then return early.
     */
    private final AtomicBoolean running;
    private final String logTag;
    private final String logPrefix;

    public AdLoadTask(LoadContext context) {
        this.context = context;
        this.running = new AtomicBoolean(false);
        this.logTag = context.tag;
        this.logPrefix = context.prefix;
    }

    /**
     * Runs on the ThreadUtils.execute thread. The boolean from createChain goes to the listener
     * first, and the map is then stored against context.chain. advance() is posted to the main
     * thread last, so the chain only proceeds after the worker task has been started.
     */
    private void runLoad(Map map) {
        long currentTimeMillis = System.currentTimeMillis();
        LoaderChainHolder holder = context;
        updateLoaderState(LoaderChainManager.createChain(holder.adSceneId, holder.positionId, holder.getConfigArgs()));
        LoadContext context2 = context;
        context2.setEcpmMap(map, context2.chain);
        new AdWorker.Task(context.workerParams).execute();
        ThreadUtils.postToMainThread(this::advance);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505180L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the context's current loadState and the chain-creation flag to the listener. Does
     * nothing when no listener is set.
     */
    private void updateLoaderState(boolean bool) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context.getListener() != null) {
            context.getListener().notifyStateChanged(context.loadState, bool);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505180L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Body of the Runnable from toRunnable. context.running is set before load(), so the context
     * shows running even when load() returns early because this task already started.
     */
    private void startLoading() {
        long currentTimeMillis = System.currentTimeMillis();
        context.running = true;
        LogUtils.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        load();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505180L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Boolean is not used: whether the cache became ready (TRUE) or the FALSE default arrives,
     * runLoad is scheduled with the snapshot map.
     */
    private void onLoadResult(Map map, Boolean bool) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadUtils.execute(() -> this.runLoad(map));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505180L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Highest eCPM per source type among bidding and multilevel loaders
    private Map<String, Double> collectSourceEcpm() {
        long currentTimeMillis = System.currentTimeMillis();
        HashMap hashMap = new HashMap();
        AdLoader adLoader = context.firstLoader;
        // Walks the singly linked loader list from firstLoader through getNextLoader until null.
        // Loaders that are neither bidding nor multilevel are skipped, so a source that has only
        // such loaders is absent from the map.
        while (adLoader != null) {
            if (adLoader.isBiddingMode() || adLoader.isMultilevelMode()) {
                String sourceType = adLoader.getSource().getSourceType();
                // A loader whose S2S price fetch failed and which has not loaded counts as -1, so
                // any real price beats it. Example: loaders of source "A" at 2.5 (loaded) and
                // failed (-1) leave "A" mapped to 2.5.
                double ecpmByProperty = (!adLoader.isBiddingStatusS2sGetPriceSuccess() && !adLoader.loadSucceed) ? -1.0 : adLoader.getEcpmByProperty();
                if (!hashMap.containsKey(sourceType)) {
                    hashMap.put(sourceType, Double.valueOf(ecpmByProperty));
                } else {
                    Double d = (Double) hashMap.get(sourceType);
                    // A stored null is compared as -1.
                    if (d == null) {
                        d = Double.valueOf(-1.0d);
                    }
                    if (ecpmByProperty > d.doubleValue()) {
                        hashMap.put(sourceType, Double.valueOf(ecpmByProperty));
                    }
                }
            }
            adLoader = adLoader.getNextLoader();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505180L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashMap;
    }

    @Override
    public boolean canStartLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        LoadContext loadContext = context;
        if (loadContext.chain == null) {
            loadContext.chainMissing = true;
            loadContext.chainChecked = true;
        } else {
            LogUtils.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (context.canLoadNow()) {
            LogUtils.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            load();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505180L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 <= 1700295505180L) {
            return true;
        }
        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public void cancel() {
        long currentTimeMillis = System.currentTimeMillis();
        LoadContext loadContext = context;
        if (!loadContext.cancelled) {
            loadContext.cancelled = true;
            LogUtils.logDebugChunked(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            load();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1700295505180L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Runnable toRunnable() {
        long currentTimeMillis = System.currentTimeMillis();
        Runnable runnable = () -> startLoading();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1700295505180L) {
            return runnable;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return runnable;
    }

    @Override
    public void checkLoaderAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = context.findReadyLoader() != null;
        LoadContext loadContext = context;
        loadContext.hasReadyLoader = z;
        if (!z) {
            loadContext.markExhausted(true);
        }
        context.continueLoading();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505180L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void advance() {
        long currentTimeMillis = System.currentTimeMillis();
        LoaderChainHolder chainHolder = context.chain;
        if (chainHolder != null) {
            chainHolder.proceed();
        } else {
            LogUtils.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LoadContext loadContext = context;
            loadContext.hasReadyLoader = false;
            if (loadContext.autoContinue) {
                loadContext.continueLoading();
            } else {
                loadContext.finishLoading();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295505180L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        long currentTimeMillis = System.currentTimeMillis();
        // Computed before the reentry check, so the list walk runs even on calls that then return
        // early.
        Map<String, Double> collectSourceEcpm = collectSourceEcpm();
        if (!this.running.compareAndSet(false, true)) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295505180L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The callback pairs the Boolean with the snapshot above. The listener is built with 60
        // and a Boolean.FALSE default.
        DelayedResultListener<Boolean> delayed = new DelayedResultListener<>(new OnceResultCallback<>((ResultCallback<Boolean>) b -> this.onLoadResult(collectSourceEcpm, b)), 60, Boolean.FALSE);
        // A ready cache delivers TRUE at once, and nothing is registered. Otherwise the completion
        // callback is set before registering, so the listener unregisters itself from the same
        // ListenerController instance when it completes.
        if (CacheState.isReady()) {
            delayed.onResult(Boolean.TRUE);
        } else {
            delayed.setCompletionCallback(() -> {
                long currentTimeMillis3 = System.currentTimeMillis();
                ListenerController.getInstance().unregister(delayed);
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                if (currentTimeMillis4 > 1700295505180L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            ListenerController.getInstance().register(delayed);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1700295505180L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
