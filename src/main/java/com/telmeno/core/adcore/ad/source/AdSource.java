/*
 * Base type for an ad network: subclasses name their type and create loaders, while init,
 * readiness and the personalization flag have simple defaults. The base init only marks the source
 * ready; ready is volatile, so a value set during init on one thread is seen by other threads.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SdkConfig;

/**
 * 一个广告网络（广告源）：初始化其 SDK，并按广告位配置创建加载器
 */
public abstract class AdSource {

    protected volatile boolean ready;
    /**
     * Stays true until personalEnable changes it.
     */
    protected boolean personalEnabled = true;

    /** 广告源类型，与广告位配置里的平台标识对应 */
    public abstract String getSourceType();

    public void init(Context context, SdkConfig config) {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /** 是否在后台线程异步初始化（是则不在 initAllSources 时同步初始化） */
    public boolean isSupportAsynCallback() {
        return false;
    }

    public void personalEnable(boolean enable) {
        personalEnabled = enable;
    }

    /** 为一条广告位配置创建加载器；不支持的广告类型返回 null */
    public abstract AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                                          AdWorkerParams params, String sceneAdId);
}
