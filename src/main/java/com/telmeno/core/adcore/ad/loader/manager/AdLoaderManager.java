/*
 * Holds only RequestInfo, a mutable wrapper around one adKey string.
 */
package com.telmeno.core.adcore.ad.loader.manager;

/**
 * 加载管理相关的数据
 */
public class AdLoaderManager {

    /** 一次加载请求的标识 */
    public static class RequestInfo {
        /** 广告位 key（策略 id） */
        public String adKey;

        public RequestInfo(String adKey) {
            this.adKey = adKey;
        }
    }
}
