/*
 * Each instance wraps one LoadRequestBean. After load it holds either a worker it built or a
 * loader taken from the scene cache, never both, because load begins with release. Showing depends
 * on load having run: showWithActivity uses the cached loader first, then the worker, and
 * otherwise reports a show failure. The inner Listener turns SDK callbacks into the loaded and
 * shown flags that isReady reads. It forwards each callback to whatever listener the request holds
 * at that moment, so setListener still takes effect after load.
 */
package com.syvetor.syhsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.store.AdLoadListener;
import com.syvetor.basis.componentprovider.store.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.AdData;
import com.syvetor.basis.componentprovider.syh.bean.ErrorInfo2;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;
import com.telmeno.core.adcore.ad.cache.SceneAdCache;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.ThreadUtils2;

/**
 * 宿主的一个广告（{@link SyhAdProvider} 给出）：按请求的广告位取广告 SDK 的广告——场景缓存里有未过期的就用它，
 * 没有就建 AdWorker 加载——展示在请求给的容器或页面上，并把广告 SDK 的回调转给请求的 {@link AdLoadListener}。
 */
class SdkAdLoader implements AdLoader {

    private final LoadRequestBean request;
    /**
     * One Listener instance serves every load of this object and is handed to both the cache path
     * and the worker path.
     */
    private final Listener listener = new Listener();
    private AdWorker worker;
    /** 从场景缓存取来的已加载广告 */
    private com.telmeno.core.adcore.ad.loader.AdLoader cachedLoader;
    /**
     * Only the Listener's onAdLoaded sets this and only its onAdShowed sets shown; release clears
     * both.
     */
    private boolean loaded;
    private boolean shown;

    SdkAdLoader(LoadRequestBean request) {
        this.request = request;
    }

    /** 广告位：请求给的广告位 id，没有时用它的 key */
    private String getPosition() {
        // A null position id falls back to the key: with id null and key "splash" the position is
        // "splash".
        return request.getPositionId() != null ? request.getPositionId() : request.getKey();
    }

    /**
     * Tries, in order, the request's activity, the request's context when it is an Activity, and
     * then AdCore's current activity.
     */
    private Activity getActivity() {
        if (request.getActivity() != null) {
            return request.getActivity();
        }
        if (request.getContext() instanceof Activity) {
            return (Activity) request.getContext();
        }
        return AdCore.currentActivity();
    }

    private Context getContext() {
        return request.getContext() != null ? request.getContext() : AdCore.getContext();
    }

    @Override
    public LoadRequestBean getRequest() {
        return request;
    }

    @Override
    public void setListener(AdLoadListener adLoadListener) {
        // The listener is stored on the request, not here, so the inner Listener reads it on its
        // next callback.
        request.setAdListener(adLoadListener);
    }

    /** 先放进场景缓存，稍后同一广告位的请求直接取用 */
    @Override
    public void preload() {
        Activity activity = getActivity();
        // When no activity can be found, nothing is preloaded.
        if (activity != null) {
            SceneAdCache.getInstance().requestAd(activity, new SceneAdRequest(getPosition()));
        }
    }

    @Override
    public void requestLoad() {
        load();
    }

    @Override
    public void load() {
        // Releasing first destroys any earlier worker or cached loader and resets both flags, so a
        // reload starts from nothing.
        release();
        AdLoadListener out = request.getAdListener();
        if (out != null) {
            out.onAdRequested();
        }
        // When the scene cache yields a loader for this position, no worker is created and no
        // network load is made.
        com.telmeno.core.adcore.ad.loader.AdLoader cached = SceneAdCache.getInstance().takeLoader(getPosition());
        if (cached != null) {
            cachedLoader = cached;
            cached.setAdListener(listener);
            // The loaded callback is posted to the main thread rather than run inside load, so
            // loaded is set and the request listener is told there.
            ThreadUtils2.postToMainThread(listener::onAdLoaded);
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        // The request's container takes priority; the banner container is used only when the
        // container is null.
        ViewGroup container = request.getContainer() != null ? request.getContainer() : request.getBannerContainer();
        params.setBannerContainer(container);
        worker = new AdWorker(getContext(), new SceneAdRequest(getPosition()), params, listener);
        worker.load();
    }

    @Override
    public boolean isReady() {
        // After onAdShowed this stays false until release or the next load resets the flags.
        return loaded && !shown;
    }

    @Override
    public void attach(Activity activity) {
        showWithActivity(activity);
    }

    @Override
    public void show() {
        showWithActivity(getActivity());
    }

    @Override
    public void showWithActivity(Activity activity) {
        if (cachedLoader != null) {
            cachedLoader.show(activity);
        } else if (worker != null) {
            worker.show(activity);
        } else {
            // With nothing loaded, the failure goes through the Listener, so the request listener
            // gets onAdError with code -1.
            listener.onAdShowFailed(new ErrorInfo(-1, "ad not loaded"));
        }
    }

    @Override
    public void pause() {
        // Only a worker is paused or resumed; a loader taken from the cache is left as it is.
        if (worker != null) {
            worker.pause();
        }
    }

    @Override
    public void resume() {
        if (worker != null) {
            worker.resume();
        }
    }

    /** 已加载的广告：广告网络侧的代码位 id、价格与请求的会话 id；未加载时各项为空 */
    @Override
    public AdData getData() {
        // Prefers the cached loader, then the worker's loader.
        com.telmeno.core.adcore.ad.loader.AdLoader loader = cachedLoader != null ? cachedLoader
                : (worker != null ? worker.getLoader() : null);
        AdData data = new AdData();
        if (loader == null) {
            // An empty AdData is returned rather than null, so callers can read it without a null
            // check.
            return data;
        }
        data.setAd(loader);
        data.setTrackId(loader.getSessionId());
        data.adId = loader.getPositionId();
        data.price = loader.getEcpmByProperty();
        return data;
    }

    @Override
    public void release() {
        // Each handle is destroyed and then nulled, so calling release twice does no double
        // destroy.
        if (worker != null) {
            worker.destroy();
            worker = null;
        }
        if (cachedLoader != null) {
            cachedLoader.destroy();
            cachedLoader = null;
        }
        loaded = false;
        shown = false;
    }

    @Override
    public void destroy() {
        release();
    }

    /** 广告 SDK 的回调转给请求当前的监听器 */
    private class Listener implements IAdListener2 {

        /**
         * Read on every callback, so a listener set or replaced after load still receives later
         * events.
         */
        private AdLoadListener out() {
            return request.getAdListener();
        }

        @Override
        public void onAdLoaded() {
            loaded = true;
            if (out() != null) {
                out().onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (out() != null) {
                out().onAdFailed(msg);
            }
        }

        @Override
        public void onAdShowed() {
            shown = true;
            if (out() != null) {
                // A single show event is forwarded twice, as shown and as exposed.
                out().onAdShown();
                out().onAdExposed();
            }
        }

        @Override
        public void onAdShowFailed() {
            // The no-argument form becomes code -1 with "show failed" through the ErrorInfo
            // overload.
            onAdShowFailed(new ErrorInfo(-1, "show failed"));
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (out() != null) {
                out().onAdError(new ErrorInfo2(errorInfo.getCode(), errorInfo.getMessage()));
            }
        }

        @Override
        public void onAdClicked() {
            if (out() != null) {
                out().onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (out() != null) {
                out().onAdClosed();
            }
        }

        /**
         * Reward finish, stimulate failure and extra reward are received but not forwarded.
         */
        @Override
        public void onRewardFinish() {
        }

        @Override
        public void onStimulateSuccess() {
            if (out() != null) {
                // The reward reaches the request listener only through this callback.
                out().onAdReward();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
        }

        @Override
        public void onSkippedVideo() {
            if (out() != null) {
                out().onAdSkipped();
            }
        }

        @Override
        public void onVideoFinish() {
            if (out() != null) {
                out().onAdComplete();
            }
        }
    }
}
