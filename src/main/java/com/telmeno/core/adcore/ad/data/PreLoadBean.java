package com.telmeno.core.adcore.ad.data;

/**
 * 预加载配置（服务端下发，PositionConfigManager.requestPreLoad 的结果）
 */
public class PreLoadBean {
}
