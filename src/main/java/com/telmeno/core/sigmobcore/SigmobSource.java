/*
 * Registers Sigmob as an SDK ad source. The constructor hands the type name and module version to
 * SdkAdSource, and the two getters read the Sigmob credentials from the global SdkConfig held by
 * AdCore. createLoader passes every loader request, together with this source, to
 * AdLoaderFactory3.
 */
package com.telmeno.core.sigmobcore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.SdkAdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SdkConfig;

import unnamed.AdLoaderFactory3;

/**
 * Sigmob 广告源：按广告类型由 AdLoaderFactory3 创建加载器
 */
public class SigmobSource extends SdkAdSource {

    /** 本模块的版本 */
    public static final int VERSION_CODE = 1;

    /** 广告源类型，与广告位配置里的平台标识及 AdLoaderFactory3 里的判断相同 */
    public static final String SOURCE_TYPE = "Sigmob";

    public SigmobSource() {
        super(SOURCE_TYPE, VERSION_CODE);
    }

    /** 该广告源的应用 id（SDK 初始化配置里的） */
    public String getAppId() {
        SdkConfig config = AdCore.getSdkConfig();
        // Returns null instead of failing when AdCore has no SdkConfig yet, so callers must handle
        // a missing id before the SDK is initialised.
        return config == null ? null : config.getSigmobAppId();
    }

    /** 该广告源的应用 key（竞价时加密请求 id 与价格用） */
    public String getSigmobAppKey() {
        SdkConfig config = AdCore.getSdkConfig();
        return config == null ? null : config.getSigmobAppKey();
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return AdLoaderFactory3.createAdLoader(context, this, config, listener, params, sceneAdId);
    }
}
