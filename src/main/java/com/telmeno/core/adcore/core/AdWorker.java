/*
 * Runs one ad request for one position. load() clears the old state and asks PositionConfigManager
 * for the position config, then posts the answer to the main thread. onConfigLoaded turns the
 * waterfall and bid config items into loaders, links the non-empty groups behind a LoadContext and
 * starts each group. Every loader reports through its own LoaderListener, which adds it to
 * answered and calls settle. Once every group has a result, settle picks the loaded loader with
 * the highest ecpm, reports bidding wins and losses, and tells the caller. show() then hands off
 * to that winner, and destroyed and settled make late callbacks do nothing.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.controller.PositionConfigManager;
import com.telmeno.core.adcore.ad.controller.PositionRequest;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.LoadedAdInfo;
import com.telmeno.core.adcore.ad.loader.AbstractAdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BiddingReporter;
import com.telmeno.core.adcore.ad.loader.LoadContext;
import com.telmeno.core.adcore.ad.loader.LoaderChainHolder;
import com.telmeno.core.adcore.ad.loader.NoopLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdLoadCallback;
import unnamed.ThreadUtils2;

/**
 * 一个广告位的一次请求：取广告位策略，按策略创建各广告网络的加载器并串成链依次加载，
 * 把加载与展示回调转给调用方，展示时用加载成功的加载器。
 */
public class AdWorker {

    private final Context context;
    private final SceneAdRequest request;
    /**
     * Never null after construction. It is read when the config arrives, for the scene and for
     * each createLoader call, so a replacement made before then applies to that load.
     */
    private AdWorkerParams params;
    /**
     * May be null, and every forward checks it. LoaderListener reads this field at call time, so
     * setAdListener also redirects callbacks from loaders that already exist.
     */
    private IAdListener listener;
    private final AdLoadFlow flow;
    /**
     * Records are kept per ad id for the worker's lifetime, and load() does not clear them.
     */
    private final Map<String, AdStatisticsRecord> statisticsRecords = new HashMap<>();
    /**
     * The chain is LoadContext -> waterfall group -> bidding group, with empty groups left out. It
     * is null before the first config arrives and after destroy().
     */
    private LoadContext loaderChain;
    /**
     * This is the winner chosen by settle. load() clears it, so show() and getLoadedAdInfo see no
     * ad while a new load is in progress.
     */
    private AdLoader loader;
    /** 本次加载中已回应（成功或失败）的加载器 */
    private final Set<AdLoader> answered = new HashSet<>();
    /**
     * Set once settle has decided. Later onAdLoaded and onAdFailed calls in the same load return
     * early until onConfigLoaded clears it.
     */
    private boolean settled;
    private boolean destroyed;
    /**
     * This is only stored and returned, and nothing in this class checks it before loading or
     * showing.
     */
    private boolean paused;
    /**
     * Wall-clock milliseconds recorded by trackMGet and trackMPrepare. They stay 0 until those are
     * called.
     */
    private long getTime;
    private long prepareTime;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        // A null params is replaced with defaults, so params.getAdScene() in onConfigLoaded never
        // meets null.
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
        // The flow is keyed once here by the ad key, which is null when request is null.
        this.flow = new AdLoadFlow(getAdKey());
        this.flow.getRecord().setAdId(getAdKey());
    }

    // ---- 加载 ----

    public void load() {
        // A destroyed worker cannot be reloaded, because destroyed is never set back to false.
        if (destroyed) {
            return;
        }
        // Later steps pass AdCore.getSdkConfig() to AdSourceRegistry, so loading stops at once
        // without a config.
        if (AdCore.getSdkConfig() == null) {
            notifyFailed("ad sdk not initialized");
            return;
        }
        // Loaders from the previous load are destroyed first. loaderChain itself is only replaced
        // in onConfigLoaded, so until then it still points at the old chain.
        destroyLoaders();
        loader = null;
        flow.reset();
        flow.startLoadTracking(this, "load", getClass().getSimpleName());
        // The config request is asynchronous. Both outcomes are posted to the main thread, so
        // onConfigLoaded, settle and the listener calls all run there.
        PositionConfigManager.getInstance(context).requestConfig(new PositionRequest(getAdKey(), null, null,
                new AdLoadCallback() {
                    @Override
                    public void onSuccess(PositionConfigBean configBean) {
                        ThreadUtils2.postToMainThread(() -> onConfigLoaded(configBean));
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        ThreadUtils2.postToMainThread(() -> {
                            // A config failure ends the load without creating any loaders, so
                            // loaderChain keeps its previous value.
                            flow.finishWithError(message);
                            notifyFailed(message);
                        });
                    }
                }));
    }

    /** 按策略创建加载器：瀑布流广告源按配置顺序串成一组，竞价广告源另成一组同时加载，两组都有结果后比价 */
    private void onConfigLoaded(PositionConfigBean config) {
        // destroy() may have run while the config request was pending.
        if (destroyed) {
            return;
        }
        String scene = params.getAdScene();
        flow.bindConfig(config, scene);
        flow.applyStrategy(config);
        flow.onDataReady(scene);
        // Cleared per config, so isAnswered and settle judge only the loaders built below.
        answered.clear();
        settled = false;
        AbstractAdLoader group = new AbstractAdLoader(1);
        addLoaders(group, config.getAdConfig());
        LoaderChainHolder bidding = new LoaderChainHolder(2, true);
        addLoaders(bidding, config.getBidConfigs());
        // With no usable loader, a chain holding a NoopLoader is still installed before failing,
        // so loaderChain is not left pointing at destroyed loaders.
        if (group.isEmpty() && bidding.isEmpty()) {
            loaderChain = new LoadContext(getAdKey(), getAdKey(), new NoopLoader());
            flow.finishWithError("no loader for position");
            notifyFailed("no loader for position " + getAdKey());
            return;
        }
        // An empty group is dropped, since isAnswered returns isParallel() for an empty group and
        // a non-parallel one would never count as answered. For example, zero waterfall loaders
        // and two bid loaders give LoadContext -> bidding. Two waterfall loaders and no bid
        // loaders give LoadContext -> waterfall.
        if (group.isEmpty()) {
            group = null;
        } else if (!bidding.isEmpty()) {
            group.setNext(bidding);
        }
        loaderChain = new LoadContext(getAdKey(), getAdKey(), group != null ? group : bidding);
        // Starts every group right away. Their results come back later through each loader's
        // LoaderListener.
        for (LoaderChainHolder holder = loaderChain.getNext(); holder != null; holder = holder.getNext()) {
            holder.proceed();
        }
    }

    private void addLoaders(LoaderChainHolder group, List<PositionConfigBean.PositionConfigItem> items) {
        // The ids are set even when items is null, so an empty group is still labelled.
        group.adSceneId = getAdKey();
        group.positionId = getAdKey();
        if (items == null) {
            return;
        }
        int index = 0;
        for (PositionConfigBean.PositionConfigItem item : items) {
            // Items with no registered source for their platform, or whose source returns no
            // loader, are skipped before index is used. So the ecpm indexes stay consecutive:
            // items A, B and C with B unknown get 0 and 1.
            AdSource source = AdSourceRegistry.getInstance(AdCore.getSdkConfig()).getSource(item.getAdPlatform());
            if (source == null) {
                continue;
            }
            LoaderListener loaderListener = new LoaderListener();
            AdLoader created = source.createLoader(context, item, loaderListener, params, getAdKey());
            if (created == null) {
                continue;
            }
            // The listener must exist before createLoader, so its owner is filled in afterwards.
            // onAdLoaded ignores calls that arrive while owner is still null.
            loaderListener.owner = created;
            created.setSceneAdRequest(request);
            created.setEcpmIndex(index++);
            group.addLoader(created);
        }
    }

    /** 一组有了结果：瀑布流组有加载器成功或整组失败，竞价组每个加载器都已回应 */
    private boolean isAnswered(LoaderChainHolder group) {
        // For a group whose isParallel() is false, the first loader found in answered makes it
        // count, whether that loader succeeded or failed. A group whose isParallel() is true
        // returns false at the first loader not yet in answered. Example: a parallel group of
        // three with two answered returns false at the third.
        for (AdLoader l = group.firstLoader; l != null; l = l.getNextLoader()) {
            boolean seen = answered.contains(l);
            if (seen && !group.isParallel()) {
                return true;
            }
            if (!seen && group.isParallel()) {
                return false;
            }
        }
        // Reached only when the loop returned nothing early. For a parallel group this means all
        // loaders answered, and for a non-parallel group it means none did.
        return group.isParallel();
    }

    /** 所有组都有结果后，加载成功的广告里价格最高者胜出，通知胜出与落败的加载器，再转给调用方 */
    private void settle(AdLoader last, String message) {
        // Called after every single answer. It returns early until every group in the chain passes
        // isAnswered, so only the deciding answer gets past this loop.
        for (LoaderChainHolder holder = loaderChain.getNext(); holder != null; holder = holder.getNext()) {
            if (!isAnswered(holder)) {
                return;
            }
        }
        settled = true;
        // Candidates come from all groups by isLoadSucceed. A loader that succeeded earlier still
        // competes even when the deciding answer was a failure.
        List<AdLoader> loaded = new ArrayList<>();
        for (LoaderChainHolder holder = loaderChain.getNext(); holder != null; holder = holder.getNext()) {
            for (AdLoader l = holder.firstLoader; l != null; l = l.getNextLoader()) {
                if (l.isLoadSucceed()) {
                    loaded.add(l);
                }
            }
        }
        // When nothing loaded, only the message of the loader that answered last reaches the flow
        // and the caller.
        if (loaded.isEmpty()) {
            flow.onLoadFailed(this, last, new ErrorInfo(-1, message));
            notifyFailed(message);
            return;
        }
        // Sorted by ecpm, highest first. For example, ecpm values 8.0, 12.5 and 3.0 make 12.5 the
        // winner, and 8.0 is passed to reportWin as the runner-up. Then 8.0 and 3.0 are each
        // reported as losses against the winner.
        loaded.sort((a, b) -> Double.compare(b.getEcpmByProperty(), a.getEcpmByProperty()));
        loader = loaded.get(0);
        BiddingReporter.reportWin(loader, loaded.size() > 1 ? loaded.get(1) : null, null);
        // subList(1, size) is empty when only one loader succeeded, so no loss is reported.
        for (AdLoader loser : loaded.subList(1, loaded.size())) {
            BiddingReporter.reportLoss(loser, loader);
        }
        // loader is already set, so a caller that calls show() from inside onAdLoaded finds the
        // winner.
        flow.onLoadSuccess(this, loader);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** 后台调用的加载：加载过程中的异常不抛给调用方 */
    public void loadPushCacheSafe() {
        // Only exceptions thrown while posting are caught. load() itself runs later on the main
        // thread, outside this try.
        try {
            ThreadUtils2.postToMainThread(this::load);
        } catch (RuntimeException e) {
            notifyFailed(e.getMessage());
        }
    }

    private void notifyFailed(String message) {
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    // ---- 展示与生命周期 ----

    public void show(Activity activity) {
        // Without a winner, an IAdListener2 gets an ErrorInfo with code -1, and a plain
        // IAdListener gets the no-argument onAdShowFailed().
        if (loader == null) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(-1, "ad not loaded"));
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        // Show-time events then come back through the winner's LoaderListener to the current
        // listener.
        loader.show(activity);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        // Set first, so config and loader callbacks that are still pending return early.
        destroyed = true;
        destroyLoaders();
        loaderChain = null;
        loader = null;
    }

    private void destroyLoaders() {
        // The walk starts at loaderChain itself, so the LoadContext's own loader is destroyed as
        // well as those in every group.
        for (LoaderChainHolder holder = loaderChain; holder != null; holder = holder.getNext()) {
            for (AdLoader l = holder.firstLoader; l != null; ) {
                // The next link is read before destroy(), so the walk does not rely on the link
                // surviving destroy().
                AdLoader next = l.getNextLoader();
                l.destroy();
                l = next;
            }
        }
    }

    /** 调用方取走广告的时间 */
    public void trackMGet() {
        getTime = System.currentTimeMillis();
    }

    /** 调用方准备展示的时间 */
    public void trackMPrepare() {
        prepareTime = System.currentTimeMillis();
    }

    public long getGetTime() {
        return getTime;
    }

    public long getPrepareTime() {
        return prepareTime;
    }

    /** 带新参数加载 */
    public void load(Activity activity, AdWorkerParams params) {
        // activity is not used here. A null params keeps the current ones.
        if (params != null) {
            this.params = params;
        }
        load();
    }

    /** 已加载广告的概要，未加载时为 null */
    public LoadedAdInfo getLoadedAdInfo() {
        // loader is read once, so the null check and the fields all come from the same instance.
        AdLoader l = loader;
        if (l == null) {
            return null;
        }
        return new LoadedAdInfo(l.getSource() != null ? l.getSource().getSourceType() : null, l.getPositionId(),
                l.getEcpmByProperty());
    }

    // ---- 属性 ----

    public String getAdKey() {
        // A null request gives a null key, which then goes into the flow, the loaders and the
        // LoadContext.
        return request != null ? request.getAdKey() : null;
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public AdLoader getLoader() {
        return loader;
    }

    public LoaderChainHolder getLoaderChain() {
        return loaderChain;
    }

    /** 某个广告位 id 的统计记录，没有时新建 */
    public AdStatisticsRecord getStatisticsRecord(String adId) {
        // Repeated calls with the same id return the same record, and null is a usable key in the
        // HashMap.
        AdStatisticsRecord record = statisticsRecords.get(adId);
        if (record == null) {
            record = new AdStatisticsRecord();
            statisticsRecords.put(adId, record);
        }
        // Each call refreshes the record's bean from the current winner, so a record fetched
        // before loading gets the bean on a later call after a loader wins.
        if (loader != null) {
            record.setStatisticsBean(loader.getStatisticsAdBean());
        }
        return record;
    }

    /** 已有可直接展示的缓存广告时，不再发起请求 */
    static class WorkerStateChecker {
        private final AdWorker worker;

        WorkerStateChecker(AdWorker worker) {
            this.worker = worker;
        }

        boolean shouldSkip() {
            // True only for a winner that is cached, loaded and not yet shown. A worker with no
            // winner is never skipped.
            AdLoader l = worker.loader;
            return l != null && l.isCached() && l.isLoadSucceed() && !l.isShown();
        }
    }

    /** 一个加载器的回调：记下成功的加载器，再转给调用方 */
    private class LoaderListener implements IAdListener2 {
        /**
         * Set after createLoader returns and null until then.
         */
        AdLoader owner;

        private IAdListener2 listener2() {
            return listener instanceof IAdListener2 ? (IAdListener2) listener : null;
        }

        @Override
        public void onAdLoaded() {
            if (destroyed || owner == null) {
                return;
            }
            if (settled) {
                return;
            }
            // markLoadSucceed runs before settle, so settle's isLoadSucceed scan includes this
            // loader.
            owner.markLoadSucceed();
            answered.add(owner);
            settle(owner, null);
        }

        @Override
        public void onAdFailed(String msg) {
            if (destroyed || settled) {
                return;
            }
            // No markLoadSucceed is called here, so settle leaves this loader out of its
            // candidates.
            answered.add(owner);
            settle(owner, msg);
        }

        @Override
        public void onAdShowed() {
            // Show-time events are forwarded without checking destroyed or settled.
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // When the caller is only an IAdListener, the ErrorInfo is dropped and the no-argument
            // show-failed callback is used instead.
            if (listener2() != null) {
                listener2().onAdShowFailed(errorInfo);
            } else {
                onAdShowFailed();
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            // Stimulate-fail and extra-reward events reach only an IAdListener2, and a plain
            // IAdListener never sees them.
            if (listener2() != null) {
                listener2().onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (listener2() != null) {
                listener2().onAdExtraReward(extraRewardInfo);
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }
    }
}
