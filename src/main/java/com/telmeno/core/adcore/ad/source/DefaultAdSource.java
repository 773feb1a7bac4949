/*
 * Source of type "default" that is ready from construction; its createLoader always returns null,
 * so it never adds a loader.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 默认广告源：不依赖外部广告网络，随 SDK 一起就绪；本包没有它的广告形式，不创建加载器
 */
public class DefaultAdSource extends AdSource {

    public static final String SOURCE_TYPE = "default";

    public DefaultAdSource() {
        // Set in the constructor, so isReady is true even if init is never called.
        ready = true;
    }

    @Override
    public String getSourceType() {
        return SOURCE_TYPE;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                                 AdWorkerParams params, String sceneAdId) {
        return null;
    }
}
