/*
 * Maps the ad type number in a loader's position config item to an AdSourceType form; numbers not
 * listed here give null.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 按加载器的广告类型（GDT 的类型编号，见 AdLoaderFactory2）得出广告形式
 */
public final class AdSourceTypeResolver {

    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        // A missing config item becomes -1, which falls to the default case: a null item gives -1,
        // which gives null.
        int adType = loader.getPositionConfigItem() != null ? loader.getPositionConfigItem().getAdType() : -1;
        switch (adType) {
            case 6:
            case 13:
                return AdSourceType.REWARD_VIDEO;
            case 8:
            case 22:
                return AdSourceType.SPLASH;
            case 9:
            case 12:
            case 23:
                return AdSourceType.INTERACTION;
            case 3:
            case 7:
            case 10:
            case 11:
                return AdSourceType.FEED;
            default:
                return null;
        }
    }
}
