package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

/**
 * The app's general key-value settings (debug overrides among them), kept in MMKV.
 */
public class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private static final String STORE_ID = "key_value_store";

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(STORE_ID);
        return mmkv.decodeString(key, defaultValue);
    }
}
