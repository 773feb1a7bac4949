/*
 * Opens an MMKV instance by id; MMKV must be initialised before this.
 */
package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/** 按名字打开的 MMKV 存储 */
public final class KeyValueStore {

    private KeyValueStore() {
    }

    public static MMKV open(String name) {
        return MMKV.mmkvWithID(name);
    }
}
