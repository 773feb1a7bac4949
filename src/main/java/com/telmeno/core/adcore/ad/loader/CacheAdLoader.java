/*
 * Makes an AdLoaderGroup that only fills a cache: it accepts only loaders whose isSupportCache is
 * true, reports cache mode, and disables showing. show ignores its arguments, and isShowEnabled
 * and shouldFinish always return false. When a loader succeeds, it is stored in loadedLoaders. If
 * a listener is attached, the listener is also notified and the group completes with that loader.
 * The parent's success handling then runs in both cases.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import unnamed.AppLogger;

/**
 * 只接受支持缓存的广告源的loader，用于缓存广告，自身不展示广告。
 */
public class CacheAdLoader extends AdLoaderGroup {
    public CacheAdLoader(AdPositionContext positionContext, PositionConfigBean positionConfigBean) {
        super(positionContext, positionConfigBean);
        // The log prefix combines positionId, the position name from the context and strategyId
        // with decoded text pieces, and is built once here.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionContext.getPositionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategyId + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected boolean isCacheMode() {
        // Always true, so the parent treats this group as a caching group.
        boolean result = true;
        long startTime = System.currentTimeMillis(), elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isShowEnabled() {
        // Always false, so this group reports that it cannot show ads.
        boolean result = false;
        long startTime = System.currentTimeMillis(), elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void show(Activity activity, int index) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean shouldFinish(AdLoader loader) {
        // Returns false for every loader, so no single loader's outcome is reported as a reason to
        // finish.
        boolean result = false;
        long startTime = System.currentTimeMillis(), elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void addLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // 不支持缓存的广告源不加入
        if (!loader.isSupportCache()) {
            // The rejected loader is only logged by its toString. The method returns before
            // super.addLoader, so the loader never joins the group.
            AppLogger.logInfo(logTag, logPrefix + loader.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505170L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.addLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onLoaderSuccess(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfoToFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), logFileName);
        if (adListener == null) {
            addToList(loadedLoaders, loader);
        } else {
            loadLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyLoaded(loader, false);
            addToList(loadedLoaders, loader);
            completeWith(loader);
        }
        super.onLoaderSuccess(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505170L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
