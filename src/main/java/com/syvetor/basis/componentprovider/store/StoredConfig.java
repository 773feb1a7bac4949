/*
 * Persists one JSON configuration string in an MMKV instance from MmkvProvider, under a fixed
 * store name and value key, and parses it back into a ConfigModel with fastjson. saveConfig writes
 * the raw string, and loadConfig reads it through readStoredJson before parsing.
 */
package com.syvetor.basis.componentprovider.store;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.MmkvProvider;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

/**
 * 配置信息本地存储
 */
public class StoredConfig {

    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static ConfigModel loadConfig() {
        String json = readStoredJson();
        try {
            // Any parse exception becomes null here, so callers must handle a null ConfigModel.
            return JSON.parseObject(json, ConfigModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveConfig(String json) {
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(storeKey);
        // With no MMKV instance the write is silently dropped.
        if (mmkv != null) mmkv.encode(valueKey, json);
    }

    public static String readStoredJson() {
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(storeKey);
        // An empty string stands for both nothing stored and no instance.
        if (mmkv != null) return mmkv.decodeString(valueKey, "");
        return "";
    }

}
