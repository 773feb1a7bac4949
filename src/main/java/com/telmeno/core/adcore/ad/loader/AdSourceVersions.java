/*
 * Keeps two static registries keyed by source id: versions registered by each local module, and
 * versions required remotely by configuration. All access is synchronized on the class. The two
 * lookups differ when an id is absent: the local lookup gives null, the remote lookup gives a
 * shared version-0 object.
 */
package com.telmeno.core.adcore.ad.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * 各广告源模块的版本：本地打进包的版本（模块登记）与线上要求的版本（配置下发），以及广告源的优先级
 */
public final class AdSourceVersions {

    private static final Map<String, Version> LOCAL = new HashMap<>();
    private static final Map<String, Version> REMOTE = new HashMap<>();
    /**
     * Shared default for missing remote entries, with code 0, an empty name and priority 0; every
     * caller gets this same instance, never null.
     */
    private static final Version NONE = new Version(0, "", 0);

    private AdSourceVersions() {
    }

    /**
     * A second registration for the same id replaces the first.
     */
    public static synchronized void registerLocal(String sourceId, Version version) {
        LOCAL.put(sourceId, version);
    }

    public static synchronized void registerRemote(String sourceId, Version version) {
        REMOTE.put(sourceId, version);
    }

    /** 本地模块的版本，模块没打进包时为 null */
    public static synchronized Version getLocalVersion(String sourceId) {
        return LOCAL.get(sourceId);
    }

    /** 线上要求的版本，没有要求时为版本 0 */
    public static synchronized Version getRemoteVersion(String sourceId) {
        Version version = REMOTE.get(sourceId);
        return version != null ? version : NONE;
    }

    public static class Version {
        private final int versionCode;
        private final String versionName;
        private final int priority;

        public Version(int versionCode, String versionName, int priority) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.priority = priority;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getPriority() {
            return priority;
        }
    }
}
