/*
 * Ad loader built on AbstractAdLoader that passes on only loaders supporting cache. loadIfCached
 * drops and logs any loader without cache support and hands the rest to the base class.
 * handleLoadResult removes the finished loader from loaderGroup; when cachedLoader is set, it also
 * records the outcome and finishes the loader, and then it always defers to the base class. The
 * state used here (logPrefix, logTag, loadTrace, loadDetail, cachedLoader, loaderGroup, configId,
 * positionId) is inherited from the base class. isAvailable is always true, isPreloadable and
 * canLoad are always false, and show does nothing.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import unnamed.AppLogger;

/**
 * Ad loader that only accepts loaders supporting cache.
 */
public class CacheAwareAdLoader extends AbstractAdLoader {
    /**
     * logPrefix reads configId and positionId, so it relies on the super constructor having set
     * them first; it also includes the context priority.
     */
    public CacheAwareAdLoader(AdPositionContext ctx, PositionConfigBean positionConfigBean) {
        super(ctx, positionConfigBean);
        logPrefix = StringDecoder.decode(new byte[0], new byte[0]) + configId + StringDecoder.decode(new byte[0], new byte[0]) + ctx.getPriority()
                + StringDecoder.decode(new byte[0], new byte[0]) + positionId + StringDecoder.decode(new byte[0], new byte[0]);
    }

    /**
     * Always reports available, with no check of loaders or cache state.
     */
    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
        return true;
    }

    /**
     * Always false, so this loader never reports itself as preloadable.
     */
    @Override
    public boolean isPreloadable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
        return false;
    }

    /**
     * Nothing is displayed; only the timing check runs.
     */
    @Override
    public void show(Activity activity, int scene) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
    }

    /**
     * Rejects every loader, whatever its source or state.
     */
    @Override
    protected boolean canLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
        return false;
    }

    @Override
    public void loadIfCached(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A loader without cache support is logged and skipped; it never reaches the base
        // loadIfCached.
        if(!loader.isSupportCache()){
            AppLogger.logInfo(logTag,logPrefix+loader+ StringDecoder.decode(new byte[0], new byte[0]));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
            }
            return;
        }
        super.loadIfCached(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
    }

    @Override
    protected void handleLoadResult(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String splog = logPrefix+StringDecoder.decode(new byte[0], new byte[0]);
        AppLogger.logInfoToFile(logTag,splog,loadDetail);
        // Without a cached loader, the finished loader is only removed from the group. With one,
        // the outcome is appended to loadTrace and the loader's state updated before it is removed
        // and finished.
        if(cachedLoader== null){
            removeLoader(loaderGroup, loader);
        }else{

            loadTrace.append(StringDecoder.decode(new byte[0], new byte[0]));
            updateLoaderState(loader,false);
            removeLoader(loaderGroup, loader);
            finishLoader(loader);
        }
        // Runs in both branches, after the local cleanup, so the base class sees the group with
        // this loader already removed.
        super.handleLoadResult(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],new byte[0]));
        }
    }


}
