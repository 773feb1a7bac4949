/*
 * Persists ad configuration as JSON strings in one MMKV store: per-position configs under a
 * prefixed key, the global config, and the list of source account configs. Each call looks the
 * store up by id again, serializes with fastjson on write and parses on read. Reads return null,
 * or an empty map, when nothing was saved.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地保存的广告配置：各广告位上次成功的策略（请求失败时兜底）、全局配置与广告源账号
 */
public final class LoadCache {

    private static final String STORE_ID = "adcore_load_cache";
    private static final String KEY_POSITION = "position_";
    private static final String KEY_GLOBAL = "global_config";
    private static final String KEY_SOURCE_IDS = "source_id_configs";

    private LoadCache() {
    }

    private static MMKV store() {
        // MMKV must already be initialized before this lookup.
        return MMKV.mmkvWithID(STORE_ID);
    }

    public static PositionConfigBean getConfig(String positionId) {
        // The key is the prefix plus the id, so position id 42 reads position_42; an empty or
        // missing string gives null without any parsing.
        String json = store().decodeString(KEY_POSITION + positionId);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, PositionConfigBean.class);
    }

    public static void saveConfig(String positionId, PositionConfigBean config) {
        store().encode(KEY_POSITION + positionId, JSON.toJSONString(config));
    }

    public static void clearConfig(String positionId) {
        store().remove(KEY_POSITION + positionId).apply();
    }

    public static GlobalConfigBean getGlobalConfig() {
        String json = store().decodeString(KEY_GLOBAL);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, GlobalConfigBean.class);
    }

    public static void saveGlobalConfig(GlobalConfigBean config) {
        store().encode(KEY_GLOBAL, JSON.toJSONString(config));
    }

    /** 广告源账号，按平台 */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        // Always returns a new mutable map, empty when nothing was saved.
        Map<String, AdSourceIDConfig> configs = new HashMap<>();
        String json = store().decodeString(KEY_SOURCE_IDS);
        if (!TextUtils.isEmpty(json)) {
            List<AdSourceIDConfig> list = JSON.parseArray(json, AdSourceIDConfig.class);
            for (AdSourceIDConfig config : list) {
                // Entries are keyed by platform, so when two configs share a platform only the
                // later one is kept.
                configs.put(config.platform, config);
            }
        }
        return configs;
    }

    public static void saveAdSourceIdConfigs(List<AdSourceIDConfig> configs) {
        store().encode(KEY_SOURCE_IDS, JSON.toJSONString(configs));
    }
}
