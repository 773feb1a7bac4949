/*
 * Stands in for whatever source type it is given: it reports that type, but its empty init never
 * sets ready and createLoader always returns null, so isReady stays false.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SdkConfig;

/**
 * 占位广告源：该广告网络的模块没有打进包时使用，永远不就绪，不创建加载器
 */
public class PlaceholderAdSource extends AdSource {

    private final String sourceType;

    public PlaceholderAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    /**
     * Overrides the base init so that ready stays false.
     */
    @Override
    public void init(Context context, SdkConfig config) {
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return null;
    }
}
