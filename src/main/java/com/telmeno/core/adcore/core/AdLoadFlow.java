/*
 * Tracks one ad position's load request in a single AdRequestRecord that is filled in step by step
 * and handed to AdStatisticsReporter at three points: the load result, the chain detail and the
 * final request record. Configuration and strategy data come in through bindConfig,
 * applyStrategy/applyDefaultStrategy and applyRequestInfo. The load itself starts from
 * startLoadTracking, which calls ensureReady, then beginLoad and then processLoad. Two
 * AtomicBoolean flags decide whether that path runs again: ensureReady starts a load while either
 * flag is false, and processLoad sets loadFinished once it gets past its checks. The success and
 * failure callbacks record the outcome and go through handleRetry, which normally clears both
 * flags and commits the chain detail, and reset clears the timing and bid fields between loads.
 */
package com.telmeno.core.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AbstractAdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.LoadContext;
import com.telmeno.core.adcore.ad.loader.LoaderChainHolder;
import com.telmeno.core.adcore.ad.loader.NoopLoader;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;
import com.telmeno.core.adcore.ad.statistics.bean.AdRequestRecord;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.IdUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import unnamed.AppLogger;

/**
 * One instance per position id; the same AdRequestRecord object is reused across loads, so any
 * field set on it keeps its value until it is overwritten or reset clears it.
 */
class AdLoadFlow {
    public static final int STATE_IDLE = 0;
    /**
     * Written as the record status by applyDefaultStrategy; applyStrategy writes 0, the same value
     * as STATE_IDLE, and reset writes 2.
     */
    public static final int STATE_READY = 1;
    /**
     * Log tag used for every message this class writes through AppLogger.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Copied into the record by the constructor and again by bindConfig, and included in the
     * logUptime message.
     */
    private final String positionId;
    /**
     * The live record: each reporter call receives this same instance, not a snapshot.
     */
    private final AdRequestRecord record;
    /**
     * Set by markInitialized and by the compareAndSet in processLoad, and cleared by handleRetry;
     * while it is false, ensureReady assigns a new request id before loading.
     */
    private final AtomicBoolean initialized;
    /**
     * Set only by processLoad after the ad id and ad key checks pass, and cleared by handleRetry;
     * ensureReady keeps starting loads while it is false.
     */
    private final AtomicBoolean loadFinished;
    /**
     * Boxed so that null can mean no load has been tracked yet; startLoadTracking sets it once,
     * reset clears it, and logUptime falls back to the current uptime while it is null.
     */
    private Long startUptime;

    /**
     * Both flags start false and no request id is set yet, so the first ensureReady call goes
     * through markInitialized.
     */
    AdLoadFlow(String positionId) {
        this.positionId = positionId;
        this.record = new AdRequestRecord();

        this.record.setPositionId(positionId);
        this.initialized = new AtomicBoolean(false);
        this.loadFinished = new AtomicBoolean(false);
    }

    /**
     * Starts a new request cycle by giving the record a fresh id. ensureReady, processLoad and
     * finishWithError each call it, so every call replaces the previous request id.
     */
    private void markInitialized() {
        long de = System.currentTimeMillis();

        this.record.setRequestId(IdUtils.generateUniqueId());
        AppLogger.logDebugChunked(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.record.getAdId());
        this.initialized.set(true);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Runs after onLoadSuccess or onLoadFailed has written the outcome into the record. It decides
     * whether this outcome closes the cycle and gets reported as chain detail.
     */
    private void handleRetry(AdWorker worker) {
        long de = System.currentTimeMillis();
        boolean skip = false;
        // An error 500 whose statistics record is not finished yet is only marked finished, not reported again
        if (this.record.getErrorCode() == 500) {
            // The last ad id selects the worker's statistics record to check; an empty id leaves
            // skip false, so the outcome is reported normally.
            String adId = this.record.getLastAdId();
            if (!TextUtils.isEmpty(adId)) {
                AdStatisticsRecord statRecord = worker.getStatisticsRecord(adId);
                if (!statRecord.isFinished()) {
                    statRecord.setFinished(true);
                    skip = true;
                }
            }
        }

        // The win index is recalculated from the worker's current chain whether or not the report
        // is skipped.
        this.record.setWinIndex(resolveWinIndex(worker.getLoaderChain()));
        // Clearing both flags makes the next ensureReady call assign a new request id and run
        // processLoad again, so each reported outcome ends one cycle.
        if (!skip) {
            this.loadFinished.set(false);
            this.initialized.set(false);
            commitAdChain(worker.getLoaderChain());
        } else {
            AppLogger.logDebugChunked(
                        TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Shared by handleRetry and reportChainAd: it stores the chain index from resolveLoadIndex and
     * passes the whole record to reportAdDetail. It does not change either flag.
     */
    private void commitAdChain(LoaderChainHolder holder) {
        long de = System.currentTimeMillis();
        this.record.setChainIndex(resolveLoadIndex(holder));

            AppLogger.logDebugChunked(
                        TAG,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
        AdStatisticsReporter.reportAdDetail(this.record);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * The only caller is ensureReady. It adds a log line and hands the worker straight to
     * processLoad.
     */
    private void beginLoad(AdWorker worker) {
        long de = System.currentTimeMillis();

            AppLogger.logDebugChunked(
                        TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        processLoad(worker);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Three cases. If both flags are true, nothing happens. If initialized is false, a new request
     * id is assigned and then a load runs. If initialized is true and loadFinished is false, the
     * load runs again under the same request id, for example after processLoad returned early
     * because the ad key was missing.
     */
    private void ensureReady(AdWorker worker) {
        long de = System.currentTimeMillis();

        boolean flag1 = this.initialized.get();
        boolean flag2 = this.loadFinished.get();
        if ((!flag1) || (!flag2)) {
            if (!flag1) {

                    AppLogger.logDebugChunked(
                                TAG, StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
                markInitialized();
            } else {

                    AppLogger.logDebugChunked(
                                TAG, StringDecoder.decode(new byte[]{},
                                            new byte[]{}));
            }
            beginLoad(worker);
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * A null params object gives a null scene; processLoad passes the result to notifyAdFailure as
     * the message, and finishWithError only keeps it as the reason when it is non-empty.
     */
    private String extractScene(AdWorkerParams params) {
        long de = System.currentTimeMillis();
        String vl = (params != null ? params.getAdScene() : null);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return vl;
    }

    // Walks the loader chain; -1 without a chain, -2 when no index could be determined
    private int resolveWinIndex(LoaderChainHolder holder) {
        long de = System.currentTimeMillis();
        String tag = TAG;
        AppLogger.logVerboseLong(
                    tag,
                    StringDecoder.decode(new byte[]{},
                                new byte[]{}));
        int fallback = -1;
        // Only a missing chain gives -1; every other path that fails to find an index below ends
        // at -2.
        if (holder == null) {
            AppLogger.logVerboseLong(
                        tag,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return -1;
        }
        int vl = -2;
        LoaderChainHolder loader = unwrapLoader(holder);
        if (loader == null) {
            AppLogger.logVerboseLong(
                        tag,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return -2;
        }

        // Each pass looks at one node. A finished node ends the walk at -2. Wrapper nodes are
        // skipped. The first node that is not done decides the result: its own index if it is not
        // parallel, otherwise its loader's ecpm index. Example: node 1 done and not terminal, then
        // node 3 not done and not parallel, gives 3.
        for (;;) {
            AppLogger
                        .logVerboseLong(
                                    tag,
                                    StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                                + loader.getIndex());
            boolean flag1 = loader.isFinished();
            boolean flag2 = loader.isWrapper();
            if (flag1) {
                AppLogger
                            .logVerboseLong(
                                        tag, StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{})
                                                    + loader.getIndex());
                break;
            }
            // Wrapper nodes never decide the result; when a wrapper has no successor, fallback
            // becomes -2 and the null check at the bottom of the loop returns it.
            if (flag2) {
                LoaderChainHolder next = loader.getNext();
                if (next == null) {

                        AppLogger.logDebugChunked(
                                    tag,
                                    StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                    fallback = -2;
                }
                loader = loader.getNext();
            } else {
                // flag1 is reused here to mean that this node is not done yet.
                flag1 = !loader.isDone();
                // The terminal test uses the parallel flag of the original holder, not of the
                // current node, unless the node is an AbstractAdLoader; either way the result is
                // 0.
                if ((loader.isTerminal())
                            && ((holder.isParallel()) || ((loader instanceof AbstractAdLoader)))) {
                    vl = 0;
                    AppLogger
                                .logVerboseLong(
                                            tag,
                                            StringDecoder.decode(new byte[]{},
                                                        new byte[]{}) + "0");
                    break;
                }
                if (flag1) {
                    if (!loader.isParallel()) {
                        vl = loader.getIndex();
                        AppLogger.logVerboseLong(
                                    tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + vl);
                        break;
                    }
                    // For a parallel node the ecpm index of its loader is used; with no loader, vl
                    // stays -2.
                    AdLoader adLoader = loader.getLoader();
                    if (adLoader != null) {
                        vl = adLoader.getEcpmIndex();
                    }
                    AppLogger.logVerboseLong(
                                tag,
                                StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + vl);
                    break;
                }

                // If every remaining node is done, the walk runs off the end and returns -2.
                LoaderChainHolder next = loader.getNext();
                if (next == null) {
                    AppLogger.logDebugChunked(
                                tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                loader = loader.getNext();
            }
            if (loader == null) {
                vl = fallback;
                break;
            }
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return vl;
    }

    /**
     * Acts only when an SDK config exists and the SDK is active, and then it always sets pending.
     * Only code 1 combined with an empty ad id goes on to finishWithError with the message.
     * processLoad passes 1 and the scene; onDataReady passes 0.
     */
    private void notifyAdFailure(int errorCode, String errorMessage) {
        long de = System.currentTimeMillis();
        SdkConfig sdkConfig = AdCore.getSdkConfig();
        if ((sdkConfig != null) && (AdCore.isSdkActive())) {
            sdkConfig.setPending(true);
            if ((errorCode == 1) && (TextUtils.isEmpty(this.record.getAdId())))
                finishWithError(errorMessage);
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Swaps a LoadContext at index 0 for the holder it wraps and returns any other holder
     * unchanged. The wrapped holder may be null, which both callers turn into -2. The argument
     * must be non-null, because getIndex is called on it.
     */
    private LoaderChainHolder unwrapLoader(LoaderChainHolder holder) {
        long de = System.currentTimeMillis();
        LoaderChainHolder vl =
                    (holder.getIndex() == 0) && ((holder instanceof LoadContext))
                                ? ((LoadContext) holder).getWrappedHolder()
                                : holder;
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return vl;
    }

    /**
     * Stored on the record; reset sets it back to 0.
     */
    void setLoadTimeout(long timeout) {
        long de = System.currentTimeMillis();
        this.record.setTimeout(timeout);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Error code 701 is dropped entirely: nothing is recorded and handleRetry does not run.
     */
    void onLoadFailed(AdWorker worker, AdLoader loader, ErrorInfo error) {
        long de = System.currentTimeMillis();
        if ((error != null) && (error.getCode() == 701)) {
            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // A missing ad id or a disabled SDK config only logs, so the failure is not recorded and
        // the flags stay as they are.
        if ((this.record.getAdId() == null) || (!AdCore.getSdkConfig().isEnabled())) {
            AppLogger.logDebugChunked(
                        TAG,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
        } else {
            // The ecpm values come from the failing loader's statistics bean; with a null loader,
            // the values from the previous load or from reset (0.0) stay.
            if (loader != null) {
                this.record.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
                this.record.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
            }
            this.record.setSucceeded(false);
            this.record.setErrorCode(error.getCode());
            this.record.setErrorMessage(error.getMessage());

                AppLogger.logDebugChunked(
                            TAG,
                            StringDecoder.decode(new byte[]{},
                                        new byte[]{}));

            handleRetry(worker);
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Reads straight from the live record; the value is null until something outside this class
     * sets an ad id on the record.
     */
    String getAdId() {
        long de = System.currentTimeMillis();
        String vl = record.getAdId();
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return vl;
    }

    /**
     * Uses the same gating as onLoadFailed. On success it writes result code 0 and HTTP status
     * 200, empties the error message and then goes through handleRetry.
     */
    void onLoadSuccess(AdWorker worker, AdLoader loader) {
        long de = System.currentTimeMillis();
        if ((this.record.getAdId() == null) || (!AdCore.getSdkConfig().isEnabled())) {
            AppLogger.logDebugChunked(
                        TAG,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
        } else {
            if (loader != null) {
                this.record.setAdEcpm(loader.getStatisticsAdBean().getAdEcpm());
                this.record.setAdEcpmReveal(loader.getStatisticsAdBean().getAdEcpmReveal());
            }
            this.record.setSucceeded(true);
            this.record.setResultCode(0);
            this.record.setHttpStatus(200);
            this.record.setErrorMessage("");

                AppLogger.logDebugChunked(
                            TAG,
                            StringDecoder.decode(new byte[]{},
                                        new byte[]{}));

            handleRetry(worker);
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Prepares the record for the next load. It clears timing, bid, index and result-type fields
     * and the start uptime, and sets status 2. It leaves the two flags, the request id, the error
     * fields and the strategy id as they are.
     */
    void reset() {
        long de = System.currentTimeMillis();
        this.record.setTimeout(0L);
        this.startUptime = null;
        this.record.setStatus(2);
        this.record.setLoadRecordKey(null);
        this.record.setFirstLoadTime(null);
        this.record.setWinIndex(-1);
        this.record.setAdEcpm(0.0);
        this.record.setAdEcpmReveal(0.0);
        this.record.setBidPrice(-1.0);
        this.record.setBidRange("");
        this.record.setBidSourceId("");
        this.record.setResultType(0);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Copies the position's descriptive fields and the scene into the record. Priority is taken
     * from the last item of the ad config list only, or is 0 when the list is null or empty.
     * Example: with three items, item index 2 supplies priorityS.
     */
    void bindConfig(PositionConfigBean config, String scene) {
        long de = System.currentTimeMillis();
        this.record.setPositionId(this.positionId);
        this.record.setAdPosName(config.getAdPosName());
        this.record.setAdPositionType(config.getAdPositionType());
        this.record.setAdPositionTypeName(config.getAdPositionTypeName());
        this.record.setVAdPosId(config.getVAdPosId());
        this.record.setVadPosName(config.getVadPosName());
        this.record.setStgId(config.getStgId());
        this.record.setStgName(config.getStgName());
        this.record.setCrowdId(config.getCrowdId());
        this.record.setScene(scene);
        PositionConfigBean.PositionConfigItem configBean;
        if ((config.getAdConfig() == null) || (config.getAdConfig().size() <= 0)) {
            configBean = null;
        } else {
            configBean = (PositionConfigBean.PositionConfigItem) config.getAdConfig().get(config.getAdConfig().size() - 1);
        }
        int priorityS = configBean != null ? configBean.getPriorityS() : 0;
        this.record.setPriority(priorityS);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    // Walks the loader chain; -1 when nothing qualifies, -2 when the chain cannot be unwrapped
    int resolveLoadIndex(LoaderChainHolder holder) {
        long de = System.currentTimeMillis();
        String tag = TAG;
        AppLogger.logVerboseLong(
                    tag,
                    StringDecoder.decode(new byte[]{},
                                new byte[]{}));
        if (holder == null) {
            AppLogger.logVerboseLong(
                        tag,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return -1;
        }
        LoaderChainHolder loader = unwrapLoader(holder);
        if (loader == null) {
            AppLogger.logVerboseLong(
                        tag,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return -2;
        }
        // A NoopLoader head gives -1 without walking the chain.
        if ((loader instanceof NoopLoader)) {
            AppLogger.logVerboseLong(
                        tag,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return -1;
        }
        int vl = -1;

        // The first direct-win node gives its own index. A last node that is empty gives -1, but
        // only after the direct-win test, so a last empty node that is a direct win still gives
        // its index. A finished node gives its index. Otherwise the walk moves on, and running off
        // the end keeps -1. Example: node 1 unfinished, then node 2 finished, gives 2.
        for (;;) {
            AppLogger.logVerboseLong(
                        tag,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                                    + loader.getIndex());
            if (loader.isDirectWin()) {
                AppLogger.logVerboseLong(
                            tag,
                            StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + loader.getIndex());

                vl = loader.getIndex();
                break;
            }
            boolean flag1 = loader.getNext() == null;
            boolean flag2 = loader.isEmpty();
            if ((flag1) && (flag2)) {
                AppLogger
                            .logVerboseLong(
                                        tag, StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{}));
                long deg = System.currentTimeMillis() - de;
                if(deg > 1700295505260L){
                    System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return -1;
            }
            if (loader.isFinished()) {
                AppLogger
                            .logVerboseLong(
                                        tag, StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{})
                                                    + loader.getIndex());
                vl = loader.getIndex();
                break;
            } else {
                loader = loader.getNext();
                if (loader == null) {
                    break;
                }
            }
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return vl;
    }

    /**
     * A null request info or an empty ad key leaves the strategy id unchanged. Otherwise the
     * strategy id ends up equal to the ad key. Example: stored "a" and ad key "b" gives "b".
     */
    void applyRequestInfo(AdLoaderManager.RequestInfo requestInfo) {
        long de = System.currentTimeMillis();
        String adKey = requestInfo != null ? requestInfo.adKey : null;
        if (TextUtils.isEmpty(adKey)) {
            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        String pending = this.record.getStrategyId();
        if ((TextUtils.isEmpty(pending)) || (!adKey.equals(pending))) {
            this.record.setStrategyId(adKey);
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns the stored start uptime, or the current uptime when no load has started, without
     * storing it. So calls made before startLoadTracking return a different value each time.
     */
    long logUptime(String label) {
        long de = System.currentTimeMillis();
        long uptime = this.startUptime != null ? this.startUptime.longValue()
                    : SystemClock.uptimeMillis();

            AppLogger.logDebugChunked(
                        TAG,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + this.positionId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + label
                                    + StringDecoder.decode(new byte[]{},
                                                new byte[]{}) + uptime);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return uptime;
    }

    /**
     * Sets status 0 and copies the auto strategy. The result type becomes 1 when the ad config
     * list has items and 2 when it is null or empty.
     */
    void applyStrategy(PositionConfigBean config) {
        long de = System.currentTimeMillis();
        this.record.setStatus(0);
        this.record.setStrategyId(config.getAutoStrategyId());
        this.record.setAutoStrategyType(config.getAutoStrategyType());
        boolean flag = (config.getAdConfig() != null) && (config.getAdConfig().size() > 0);
        if (flag) {
            markConfigured();
        } else {
            markEmptyConfig();
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns the live instance, so changes made by a caller show up in every later report.
     */
    AdRequestRecord getRecord() {
        long de = System.currentTimeMillis();
        AdRequestRecord vl = this.record;
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return vl;
    }

    /**
     * Records the start of a load and reports the result. Both early returns leave loadFinished
     * false, so the next ensureReady call runs this again.
     */
    void processLoad(AdWorker worker) {
        long de = System.currentTimeMillis();
        AdLoader loader = worker.getLoader();
        // With code 1 this finishes the record, using the scene as the reason, when the SDK is
        // active and the ad id is empty.
        notifyAdFailure(1, extractScene(worker.getAdWorkerParams()));
        if (this.record.getAdId() == null) {
            AppLogger.logDebugChunked(
                        TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                AppLogger.logDebugChunked(TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));

            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        if (worker.getAdKey() == null) {
            AppLogger.logDebugChunked(
                        TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // From here on ensureReady treats this cycle as loaded until handleRetry clears the flag.
        this.loadFinished.set(true);
        // startTime is overwritten on every load; firstLoadTime is set only once per cycle, until
        // reset clears it.
        long loadTime = SystemClock.uptimeMillis();
        this.record.setStartTime(loadTime);
        if (this.record.getFirstLoadTime() == null) {
            this.record.setFirstLoadTime(loadTime);
        }
        // endTime is only set by finishWithError, so this difference can span separate calls; it
        // and delta are used only in the log line below.
        long totalCost = this.record.getEndTime() - this.record.getStartTime();
        long delta = this.record.getElapsedWait();

            AppLogger.logDebugChunked(
                        TAG,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                                    + totalCost
                                    + StringDecoder.decode(new byte[]{},
                                                new byte[]{})
                                    + delta);
        StatisticsAdBean bidding = worker.getStatisticsRecord(worker.getAdKey()).getStatisticsBean();
        // Without a maximum bid source, ad type 1 clears the bid price to -1 and empties the
        // source and range, while other types only set the price to 0.0. With a source, ecpm and
        // all bid fields are copied from the bean.
        if ((bidding == null) || (TextUtils.isEmpty(bidding.getBidSourceIdMax()))) {
            if (this.record.getAdType() == 1) {
                this.record.setBidPrice(-1.0);
                this.record.setBidSourceId("");
                this.record.setBidRange("");
            } else {
                this.record.setBidPrice(0.0);
            }
        } else {
            this.record.setAdEcpm(bidding.getAdEcpm());
            this.record.setAdEcpmReveal(bidding.getAdEcpmReveal());
            this.record.setBidPrice(bidding.getBidPriceMax());
            this.record.setBidSourceId(bidding.getBidSourceIdMax());
            this.record.setBidRange(bidding.getBidRange());
        }
        // Cleared on every load; only the skip branch below can set it back to true.
        this.record.setHasLoader(false);
        AdWorker.WorkerStateChecker skipChecker = new AdWorker.WorkerStateChecker(worker);
        // When the worker state says to skip, the result type is 4 if a loader is present and 3 if
        // not, and the load index is -2. Otherwise the index comes from resolveWinIndex, and
        // totalCost and delta are reused to time that call for the log.
        if (skipChecker.shouldSkip()) {
            if (loader != null) {
                this.record.setHasLoader(true);
                this.record.setResultType(4);
            } else {
                this.record.setResultType(3);
            }
            this.record.setLoadIndex(-2);
        } else {
            totalCost = System.currentTimeMillis();
            int loadIndex = resolveWinIndex(worker.getLoaderChain());
            this.record.setLoadIndex(loadIndex);
            delta = System.currentTimeMillis() - totalCost;

                AppLogger.logDebugChunked(
                            TAG,
                            StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                                        + this.record.getStepCount()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + delta
                                        + StringDecoder.decode(new byte[]{},
                                                    new byte[]{}));
        }
        // The key is created once and kept across loads until reset sets it back to null.
        if (this.record.getLoadRecordKey() == null) {
            this.record.setLoadRecordKey(this.record.createLoadRecordKey());
        }
        // A load reached through ensureReady has already set initialized, so compareAndSet fails
        // there. Only a call made while initialized is false assigns a new request id here.
        if (this.initialized.compareAndSet(false, true)) {
            AppLogger.logDebugChunked(
                        TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            markInitialized();
        }

            AppLogger.logDebugChunked(TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

        AdStatisticsReporter.reportAdResult(this.record);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Matches applyStrategy except that the status written is STATE_READY (1) instead of 0.
     */
    void applyDefaultStrategy(PositionConfigBean config) {
        long de = System.currentTimeMillis();
        this.record.setStatus(STATE_READY);
        this.record.setStrategyId(config.getAutoStrategyId());
        this.record.setAutoStrategyType(config.getAutoStrategyType());
        boolean status = (config.getAdConfig() != null) && (config.getAdConfig().size() > 0);
        if (status) {
            markConfigured();
        } else {
            markEmptyConfig();
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Does nothing while the SDK config is disabled. Otherwise it makes sure a load has run, then
     * records the start uptime on the first call after construction or reset. Later calls only log
     * the current uptime next to the stored start.
     */
    void startLoadTracking(AdWorker worker, String tag, String caller) {
        long de = System.currentTimeMillis();
        if (!AdCore.getSdkConfig().isEnabled()) {
            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        ensureReady(worker);
        if (this.startUptime == null) {
            long now = SystemClock.uptimeMillis();

                AppLogger.logDebugChunked(
                            TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + tag + StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                                        + caller
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + now);

            this.startUptime = Long.valueOf(now);
        } else {

                AppLogger.logDebugChunked(
                            TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + tag
                                        + StringDecoder.decode(new byte[]{},
                                                    new byte[]{})
                                        + caller
                                        + StringDecoder.decode(new byte[]{},
                                                    new byte[]{})
                                        + SystemClock.uptimeMillis()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + this.startUptime);
        }
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Result type 1 marks a non-empty ad config. markEmptyConfig uses 2, processLoad uses 3 or 4
     * and reset uses 0.
     */
    void markConfigured() {
        long de = System.currentTimeMillis();
        this.record.setResultType(1);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Entry point for reporting chain detail from outside the success and failure path; unlike
     * handleRetry it leaves both flags untouched.
     */
    void reportChainAd(LoaderChainHolder holder) {
        long de = System.currentTimeMillis();

            AppLogger.logDebugChunked(
                        TAG,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));

        commitAdChain(holder);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    void onDataReady(String scene) {
        long de = System.currentTimeMillis();
        // Code 0 can only set the pending flag; it never reaches finishWithError.
        notifyAdFailure(0, scene);

            AppLogger.logDebugChunked(
                        TAG,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Result type 2 marks a null or empty ad config list.
     */
    void markEmptyConfig() {
        long de = System.currentTimeMillis();
        this.record.setResultType(2);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Closes the record and reports it as a request record. A null or empty error leaves any
     * earlier reason in place.
     */
    void finishWithError(String error) {
        long de = System.currentTimeMillis();
        if (!TextUtils.isEmpty(error)) {
            this.record.setReason(error);
        }
        // When the SDK is disabled, the reason is still stored, but no end time is set and nothing
        // is reported.
        if (!AdCore.getSdkConfig().isEnabled()) {
            AppLogger.logDebugChunked(
                        TAG,
                        StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            long deg = System.currentTimeMillis() - de;
            if(deg > 1700295505260L){
                System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        this.record.setEndTime(SystemClock.uptimeMillis());

            AppLogger.logDebugChunked(TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The new request id is assigned before the report call, so the record that is sent
        // carries the new id.
        markInitialized();
        AdStatisticsReporter.reportAdRequestRecord(this.record);
        long deg = System.currentTimeMillis() - de;
        if(deg > 1700295505260L){
            System.out.println(deg +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
