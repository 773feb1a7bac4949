/*
 * Ad source for the CSJ platform: it registers under SOURCE_TYPE with version 1 through
 * SdkAdSource, and hands each position config it is asked to serve to AdLoaderFactory4, which
 * picks the loader for the ad type.
 */
package com.telmeno.core.csjcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.SdkAdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory4;

/**
 * 穿山甲（CSJ / Pangle）广告源：SDK 就绪即可用，按广告类型由 AdLoaderFactory4 创建加载器
 */
public class CsjSource extends SdkAdSource {

    /** 本模块的版本 */
    public static final int VERSION_CODE = 1;

    /** 广告源类型，与广告位配置及 AdLoaderFactory4 里的平台标识相同 */
    public static final String SOURCE_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public CsjSource() {
        super(SOURCE_TYPE, VERSION_CODE);
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        // The factory also receives this source, so the loader it builds can refer back to the
        // source that made it.
        return AdLoaderFactory4.createAdLoader(context, this, config, listener, params, sceneAdId);
    }
}
