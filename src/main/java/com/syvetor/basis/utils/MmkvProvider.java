/*
 * Caches the MMKV instances it opens, keyed by id, so each store is opened once per process. init
 * must run before the first getMmkv. clear reaches the stores that are opened as well as those
 * only on disk.
 */
package com.syvetor.basis.utils;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's MMKV key-value stores by id (once initialised at start) and clears them on logout.
 */
public class MmkvProvider {
    private static final MmkvProvider INSTANCE = new MmkvProvider();

    /**
     * Guarded by this instance's lock through the synchronized methods.
     */
    private final Map<String, MMKV> opened = new HashMap<>();

    public static MmkvProvider getInstance() {
        return INSTANCE;
    }

    public void init() {
        MMKV.initialize(AppContextHolder.getContext());
    }

    public synchronized MMKV getMmkv(String id) {
        MMKV mmkv = opened.get(id);
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(id);
            opened.put(id, mmkv);
        }
        return mmkv;
    }

    public synchronized void clear() {
        // Files in the MMKV root that are not .crc side files are taken as store ids; for example,
        // "app_config" plus "app_config.crc" opens only "app_config".
        String root = MMKV.getRootDir();
        File[] files = root == null ? null : new File(root).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && !name.endsWith(".crc")) {
                    // Opening the store puts it in the cache, so the loop below also wipes stores
                    // not yet used in this run.
                    getMmkv(name);
                }
            }
        }
        for (MMKV mmkv : opened.values()) {
            mmkv.clear().apply();
        }
    }
}
