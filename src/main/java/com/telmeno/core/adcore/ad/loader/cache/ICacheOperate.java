package com.telmeno.core.adcore.ad.loader.cache;

/**
 * 广告缓存操作的标记接口（AdLoaderCache 等缓存实现）
 */
public interface ICacheOperate {
}
