/*
 * Builds an AdSource for a source id by reflectively creating each class named in a fixed list and
 * returning the first one whose getSourceType equals the id. A class that is missing from the
 * build, is not an AdSource or cannot be constructed is skipped, so create returns null when
 * nothing matches.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 按广告源 id 创建广告源。各广告网络的模块可选地打进包，所以按类名查找；
 * 找不到对应模块时返回 null（AdSourceRegistry 用占位广告源代替）。
 */
public final class AdSourceFactory {

    /** 已知的广告网络模块 */
    private static final String[] SOURCE_CLASSES = {
            "com.telmeno.core.csjcore.CsjSource",
            "com.telmeno.core.gdtcore.GDTSource",
            "com.telmeno.core.kuaishoucore.KuaiShouSource",
            "com.telmeno.core.baiducore.BaiduSource",
            "com.telmeno.core.sigmobcore.SigmobSource",
    };

    private AdSourceFactory() {
    }

    /**
     * Tries the classes in array order and creates a new instance of each one until it finds a
     * match; a null sourceId never matches, because equals is called on the source type.
     */
    public static AdSource create(String sourceId) {
        for (String className : SOURCE_CLASSES) {
            AdSource source = instantiate(className);
            if (source != null && source.getSourceType().equals(sourceId)) {
                return source;
            }
        }
        return null;
    }

    private static AdSource instantiate(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            if (AdSource.class.isAssignableFrom(clazz)) {
                // Needs an accessible no-argument constructor; if there is none, the reflective
                // exception is caught below and null is returned.
                return (AdSource) clazz.getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // 该广告网络的模块没有打进包
        }
        return null;
    }
}
