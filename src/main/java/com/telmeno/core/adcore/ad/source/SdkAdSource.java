/*
 * Base for sources that register their module version with AdSourceVersions when constructed and
 * become ready on init.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.AdSourceVersions;
import com.telmeno.core.adcore.core.SdkConfig;

/**
 * 本应用自带的广告网络源：以其类型登记本模块版本；各加载器取到该 SDK 的管理器即可用，无需单独初始化
 */
public abstract class SdkAdSource extends AdSource {
    private final String sourceType;

    protected SdkAdSource(String sourceType, int versionCode) {
        this.sourceType = sourceType;
        // The name is the code as a string and the priority is 0, so version code 310 registers
        // (310, "310", 0); building a second instance registers the same id again.
        AdSourceVersions.registerLocal(sourceType, new AdSourceVersions.Version(versionCode, String.valueOf(versionCode), 0));
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void init(Context context, SdkConfig config) {
        ready = true;
    }
}
