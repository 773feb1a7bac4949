/*
 * Ad source for the KuaiShou platform: it registers as "KuaiShou" with version 1, reads its app id
 * from the SDK config held by AdCore, and hands each loader request, together with itself, to
 * AdLoaderFactory5.
 */
package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.SdkAdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SdkConfig;

import unnamed.AdLoaderFactory5;

/**
 * 快手广告源：按广告类型由 AdLoaderFactory5 创建加载器
 */
public class KuaiShouSource extends SdkAdSource {

    /** 本模块的版本 */
    public static final int VERSION_CODE = 1;

    /** 广告源类型，与广告位配置里的平台标识及 AdLoaderFactory5 里的判断相同 */
    public static final String SOURCE_TYPE = "KuaiShou";

    public KuaiShouSource() {
        super(SOURCE_TYPE, VERSION_CODE);
    }

    /** 该广告源的应用 id（SDK 初始化配置里的） */
    public String getAppId() {
        SdkConfig config = AdCore.getSdkConfig();
        // Null when AdCore has no SdkConfig yet; otherwise the config's KuaiShou app id.
        return config == null ? null : config.getKuaishouAppId();
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // Passes this source along so the built loader can refer back to it.
        return AdLoaderFactory5.createLoader(context, this, config, listener, params, sceneAdId);
    }
}
