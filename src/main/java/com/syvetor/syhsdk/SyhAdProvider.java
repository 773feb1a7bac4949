/*
 * Gives the host a new SdkAdLoader for each request, whether it asks for an ad component or for a
 * loader. A reward-order request gets a handle whose load fails asynchronously every time.
 * isAdEnabled and initContentSdk both require AdCore to be active, so neither reports readiness
 * before the ad SDK has started. init does nothing.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.store.AdComponent;
import com.syvetor.basis.componentprovider.store.AdLoadListener;
import com.syvetor.basis.componentprovider.store.AdLoader;
import com.syvetor.basis.componentprovider.store.IAdProvider;
import com.syvetor.basis.componentprovider.store.RequestHandle;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;
import com.syvetor.basis.componentprovider.syh.bean.ReportBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.SdkConfig;

import unnamed.ThreadUtils2;

/**
 * 广告 SDK 给宿主的广告组件（ComponentManager 的 ad component）：广告与加载器都由 {@link SdkAdLoader} 经 AdCore 的
 * AdWorker 加载。
 */
public class SyhAdProvider implements IAdProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public AdComponent createAd(LoadRequestBean request) {
        // Nothing is shared or cached between requests; each call builds its own loader.
        return new SdkAdLoader(request);
    }

    @Override
    public AdLoader createLoader(LoadRequestBean request) {
        return new SdkAdLoader(request);
    }

    /** 本 SDK 没有奖励订单的服务：请求总是以失败回报 */
    @Override
    public RequestHandle createRequest(LoadRequestBean request) {
        return new RequestHandle() {
            private AdLoadListener listener;

            @Override
            public void setListener(AdLoadListener adLoadListener) {
                listener = adLoadListener;
            }

            @Override
            public void load() {
                // The failure is posted, so a listener set just after load still hears it, while
                // one cleared by release before the post runs hears nothing.
                ThreadUtils2.postToMainThread(() -> {
                    if (listener != null) {
                        listener.onAdFailed("no reward order service");
                    }
                });
            }

            @Override
            public ReportBean getReportBean() {
                return null;
            }

            @Override
            public void release() {
                listener = null;
            }
        };
    }

    @Override
    public boolean isAdEnabled() {
        SdkConfig config = AdCore.getSdkConfig();
        // All three conditions must hold: the SDK is active, a config exists and that config is
        // enabled; a null config gives false.
        return AdCore.isSdkActive() && config != null && config.isEnabled();
    }

    /** 内容 SDK 的广告一侧随广告 SDK 就绪：广告 SDK 已初始化时即可开始 */
    @Override
    public void initContentSdk(Context context, Runnable onReady) {
        // When onReady is null or the SDK is not active, this method neither calls onReady nor
        // retries later.
        if (onReady != null && AdCore.isSdkActive()) {
            ThreadUtils2.postToMainThread(onReady);
        }
    }
}
