/*
 * Wraps one AdLoader from the component manager and puts a ListenerForwarder between it and the
 * caller's listener, so every callback passes through controller state first. requestAd starts a
 * load and arms a five-second timeout on a Handler. A loaded, closed or failed callback cancels
 * that timeout, while the timeout reports failure itself and sets suppressCallbacks so the next
 * late close or failure is dropped. showAdWithTip stores a tip that the forwarder shows on the
 * shown callback. In debug mode, remote config or DramaDebug can swap a real request or show for
 * simulated callbacks.
 */
package com.syvetor.drama.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.store.AdLoadListener;
import com.syvetor.basis.componentprovider.store.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.AdData;
import com.syvetor.basis.componentprovider.syh.bean.ErrorInfo2;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.RemoteConfig;
import com.syvetor.basis.widget.AdTipView;
import com.syvetor.drama.debug.DramaDebug;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppPreferences;
import unnamed.AsyncTaskRunner;

//广告控制器
public class AdController {

    private final AdLoader adLoader;
    /**
     * Stays null until setListener when the single-argument constructor is used, and until then
     * simulated callbacks and timeout reports are dropped.
     */
    private ListenerForwarder listenerForwarder;
    /**
     * Tip text for the next show, consumed and cleared by the first onAdShown that finds it
     * non-empty.
     */
    private String pendingTip;
    /**
     * Created on the constructing thread, which must have a Looper, and the timeout runs on that
     * thread. Each show, request, and load, close or failure callback clears all of its pending
     * messages.
     */
    private Handler handler = new Handler();
    /**
     * Set only by the timeout. While it is true, the next onAdClosed or onAdFailed is swallowed
     * and the flag is cleared, and requestAd resets it before arming a new timeout.
     */
    private boolean suppressCallbacks = false;

    //创建广告加载器实例
    public AdController(LoadRequestBean bean) {
        this.adLoader = ComponentManager.holder.get().adComponent().createLoader(bean);
    }

    //预加载广告
    public static void preloadAd(LoadRequestBean loader, int delayedPreLoadTime) {
        // Each call builds a fresh loader tied to no controller, and a zero or negative delay
        // preloads at once.
        if (delayedPreLoadTime > 0) {
            AsyncTaskRunner.runDelayed(() -> ComponentManager.holder.get().adComponent().createLoader(loader).preload(), delayedPreLoadTime);
        } else {
            ComponentManager.holder.get().adComponent().createLoader(loader).preload();
        }
    }

    //模拟广告展示与曝光回调
    private void releaseAd() {
        // Fakes a show by firing shown and then exposed, so onAdShown still counts the position
        // and consumes any pending tip.
        if (this.listenerForwarder != null) {
            this.listenerForwarder.onAdShown();
            this.listenerForwarder.onAdExposed();
        }
    }

    //广告是否准备好
    public boolean isAdReady() {
        return this.adLoader.isReady();
    }

    public void pauseAd() {
        this.adLoader.pause();
    }

    public void showAdWhenAllowed() {
        // This only preloads, and only when the config store reports ads enabled; nothing is
        // displayed here.
        if (AppConfigStore.getInstance().isAdEnabled()) {
            this.adLoader.preload();
        }
    }

    //显示广告
    public void showAdWithTip(Activity activity, String tip) {
        // Cancels any timeout still pending from requestAd so that it can't fire during the show.
        handler.removeCallbacksAndMessages(null);

        // In debug mode, a matching remote config value skips the real show and runs the simulated
        // callbacks after a short AsyncTaskRunner delay.
        if (DebugUtils.isDebugMode() && RemoteConfig.instance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AsyncTaskRunner.runDelayed(() -> releaseAd(), 1);
            return;
        }

        // The tip is stored before showing so that the shown callback can pick it up.
        this.pendingTip = tip;
        this.adLoader.showWithActivity(activity);
    }

    public void destroyAd() {
        this.adLoader.destroy();
    }

    public void showAd(Activity activity) {
        showAdWithTip(activity, null);
    }

    public void setListener(AdLoadListener listener) {
        // Registers the forwarder on the request, whereas the other constructors attach it to the
        // loader. Calling this again replaces the forwarder.
        this.listenerForwarder = new ListenerForwarder(adLoader, listener);
        LoadRequestBean request = adLoader.getRequest();
        request.setAdListener(listenerForwarder);
    }

    public void loadAd() {
        this.adLoader.load();
    }

    //请求广告
    public void requestAd() {
        // Drops any earlier timeout so that only the timer armed below is live.
        handler.removeCallbacksAndMessages(null);

        //调试模式下按配置模拟广告回调
        if (DebugUtils.isDebugMode() && RemoteConfig.instance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Simulated path: after a delay of 2000 the forwarder receives a close, with no real
            // load and no timeout armed.
            AsyncTaskRunner.runDelayed(() -> notifyAdReady(), 2000);
            return;
        }
        if (DebugUtils.isDebugMode() && DramaDebug.isSwitchOn()) {
            // Second debug path: reports a load failure after the same delay and also bypasses the
            // timeout.
            AsyncTaskRunner.runDelayed(() -> reportLoadFailure(), 2000);
            return;
        }

        //启动加载广告
        this.adLoader.requestLoad();
        //5秒的时间限制
        suppressCallbacks = false;
        // Trace: a request at 0 ms with no callback by 5000 ms makes notifyLoadTimeout forward a
        // failure, and since the flag is still false the delegate gets it. The flag is then set,
        // so a real failure at 6000 ms is swallowed and clears the flag.
        handler.postDelayed(()-> notifyLoadTimeout(), 5000);
    }

    public LoadRequestBean getAdInfo() {
        return this.adLoader.getRequest();
    }

    public AdData getAdData() {
        return this.adLoader.getData();
    }

    public void cancelAd() {
        this.adLoader.release();
    }

    private void notifyAdReady() {
        if (this.listenerForwarder != null) {
            // Delivers a close, not a loaded callback, to the forwarder.
            this.listenerForwarder.onAdClosed();
        }
    }

    //5秒 触发加载超时
    private void notifyLoadTimeout() {
        if (this.listenerForwarder != null) {
            this.listenerForwarder.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The flag is set after the failure above is forwarded, so that report still reaches the
        // delegate and only a later callback is suppressed.
        suppressCallbacks = true;
    }

    private void reportLoadFailure() {
        if (this.listenerForwarder != null) {
            this.listenerForwarder.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdController(Context context, String posId, AdLoadListener adLoadListener) {
        LoadRequestBean loader = new LoadRequestBean();
        loader.setContext(context);
        loader.setPositionId(posId);
        adLoader = ComponentManager.holder.get().adComponent().createLoader(loader);
        // The assignment inside the call keeps one forwarder both in the field and on the loader,
        // so real and simulated callbacks share it.
        adLoader.setListener(listenerForwarder = new ListenerForwarder(adLoader, adLoadListener));
    }

    public AdController(Context context, String posId, ViewGroup viewGroup, AdLoadListener adLoadListener) {
        LoadRequestBean loader = new LoadRequestBean();
        loader.setContext(context);
        loader.setPositionId(posId);
        // Same as the previous constructor, but the request also gets a banner container.
        loader.setBannerContainer(viewGroup);
        adLoader = ComponentManager.holder.get().adComponent().createLoader(loader);
        adLoader.setListener(listenerForwarder = new ListenerForwarder(adLoader, adLoadListener));
    }

    public AdController(LoadRequestBean bean, AdLoadListener adLoadListener) {
        adLoader = ComponentManager.holder.get().adComponent().createLoader(bean);
        adLoader.setListener(listenerForwarder = new ListenerForwarder(adLoader, adLoadListener));
    }

    /**
     * An inner class, so callbacks can reach the controller's handler, flag and tip. Each override
     * calls super first and then the delegate, except for a suppressed close or failure.
     */
    private class ListenerForwarder extends AdLoadListener {

        /**
         * Holds the AdLoader, which onAdShown reads for the request's position id.
         */
        private final AdLoader adData;
        private final AdLoadListener delegate;

        public ListenerForwarder(AdLoader adData, AdLoadListener delegate) {
            this.adData = adData;
            this.delegate = delegate;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // A successful load cancels the timeout so that it can't report failure later.
            handler.removeCallbacksAndMessages(null);
            this.delegate.onAdLoaded();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            this.delegate.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            handler.removeCallbacksAndMessages(null);
            //提示超时
            if (suppressCallbacks) {
                suppressCallbacks = false;
                return;
            }

            this.delegate.onAdClosed();
        }

        @Override
        public void onAdExposed() {
            super.onAdExposed();
            this.delegate.onAdExposed();
        }

        @Override
        public void onAdStarted() {
            super.onAdStarted();
            this.delegate.onAdStarted();
        }

        @Override
        public void onAdFailed(String reason) {
            super.onAdFailed(reason);

            handler.removeCallbacksAndMessages(null);
            //提示超时
            if (suppressCallbacks) {
                suppressCallbacks = false;
                return;
            }

            this.delegate.onAdFailed(reason);
        }

        @Override
        public void onAdSkipped() {
            super.onAdSkipped();
            this.delegate.onAdSkipped();
        }

        @Override
        public void onAdPaused() {
            super.onAdPaused();
            this.delegate.onAdPaused();
        }

        @Override
        public void onAdResumed() {
            super.onAdResumed();
            this.delegate.onAdResumed();
        }

        //显示广告 记录广告的显示次数
        @Override
        public void onAdShown() {
            super.onAdShown();

            //记录广告次数
            if (this.adData.getRequest() != null && this.adData.getRequest().getPositionId() != null) {
                AppPreferences.INSTANCE.incrementCounter(this.adData.getRequest().getPositionId());
            }

            // The tip goes on whichever activity is on top right now, not necessarily the one
            // passed to show. When there is none, the tip is still cleared.
            if (!TextUtils.isEmpty(pendingTip)) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    AdTipView adTipView = new AdTipView(activity);
                    adTipView.setup(getAdInfo().getPositionId(), pendingTip, null);
                    adTipView.show(getAdInfo().getPositionId());
                }
                pendingTip = null;
            }

            this.delegate.onAdShown();
        }

        @Override
        public void onAdRequested() {
            super.onAdRequested();
            this.delegate.onAdRequested();
        }

        @Override
        public void onAdError(ErrorInfo2 errorInfo) {
            super.onAdError(errorInfo);
            this.delegate.onAdError(errorInfo);
        }
    }
}
