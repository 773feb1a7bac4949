package com.telmeno.core.adcore.ad.loader;

/**
 * 广告位配置的加载器（PositionConfigManager 持有）
 */
public class PositionLoader {
}
