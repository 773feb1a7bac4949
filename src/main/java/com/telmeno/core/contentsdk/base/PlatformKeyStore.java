/*
 * Lazily created, process-wide cache of per-platform credential records (app key, secure key,
 * partner, app id), persisted in MMKV. Constructing the instance reads the stored JSON string and
 * parses it with fastjson into a map keyed by platform plus platform type. The four getters look a
 * record up in that map and fall back to the caller's default. update replaces the map and writes
 * it back as JSON. The private constructor means getInstance is the only way to obtain the store.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.contentsdk.base.model.ContentPlatform;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.telmeno.core.contentsdk.base.model.ContentPlatformType;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import unnamed.MmkvTimedLoader;

public final class PlatformKeyStore {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile PlatformKeyStore instance;
    private final MMKV store = MmkvTimedLoader.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Field initializers run as part of the constructor, so the persisted JSON is read and parsed
     * once, on the first getInstance; if parsing gives null, every getter returns its default.
     */
    private Map<String , ContentPlatformKey> keys = JSON.parseObject(
          store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),new TypeToken< Map<String , ContentPlatformKey>>(){}.getType()
    );

    private PlatformKeyStore() {
    }

    public static PlatformKeyStore getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // The outer check skips the lock once an instance exists; the inner check, under the lock,
        // stops two threads that both saw null from each creating a store.
        if (instance == null) {
            // Any Throwable during construction, such as a failed store open or parse, is rethrown
            // as is and instance stays null, so the next call tries again.
            try {
                synchronized (PlatformKeyStore.class) {
                    if (instance == null) {
                        instance = new PlatformKeyStore();
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295511079L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        PlatformKeyStore platformKeyStore = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformKeyStore;
    }

    public String getAppKey(@ContentPlatform String platform, @ContentPlatformType String platformType, String defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads keys into a local once, so a concurrent update cannot swap the map between the
        // null check and the lookup.
        Map<String, ContentPlatformKey> map = keys;
        // The lookup key joins the two strings with no separator, so platform "a" with type "b"
        // looks up "ab".
        ContentPlatformKey contentPlatformKey = map == null ? null : map.get(platform + platformType);
        // A record whose appKey is null or empty counts as missing, so the caller's default is
        // returned instead of an empty key.
        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appKey)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295511079L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }
        String value = contentPlatformKey.appKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Same lookup as getAppKey, but checks and returns appSecureKey.
     */
    public String getAppSecureKey(@ContentPlatform String platform, @ContentPlatformType String platformType, String defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, ContentPlatformKey> map = keys;
        ContentPlatformKey contentPlatformKey = map == null ? null : map.get(platform + platformType);
        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appSecureKey)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295511079L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }
        String value = contentPlatformKey.appSecureKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Same lookup as getAppKey, but checks and returns appPartner.
     */
    public String getAppPartner(@ContentPlatform String platform, @ContentPlatformType String platformType, String defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, ContentPlatformKey> map = keys;
        ContentPlatformKey contentPlatformKey = map == null ? null : map.get(platform + platformType);
        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appPartner)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295511079L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }
        String value = contentPlatformKey.appPartner;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Same lookup as getAppKey, but checks and returns appId.
     */
    public String getAppId(@ContentPlatform String platform, @ContentPlatformType String platformType, String defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, ContentPlatformKey> map = keys;
        ContentPlatformKey contentPlatformKey = map == null ? null : map.get(platform + platformType);
        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appId)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295511079L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }
        String value = contentPlatformKey.appId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The in-memory map is replaced before the write, so the getters see the new records at once
     * and the same map is persisted for the next process; passing null makes every getter return
     * its default.
     */
    public void update(Map<String, ContentPlatformKey> map) {
        long currentTimeMillis = System.currentTimeMillis();
        keys = map;
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(map));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
