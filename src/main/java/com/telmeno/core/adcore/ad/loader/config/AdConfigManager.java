/*
 * Singleton facade over the global config saved in LoadCache. Each getter reloads and parses that
 * config on every call and falls back to false, 0 or null when none is saved. It also keeps a
 * volatile local ip set by callers, held only in memory. The open-share accessors are static and
 * reach the config through the singleton instance.
 */
package com.telmeno.core.adcore.ad.loader.config;

import com.telmeno.core.adcore.ad.loader.cache.LoadCache;

/**
 * 读取广告全局配置（{@link GlobalConfigBean}）的开关与取值；没有配置时取默认值
 */
public class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private volatile String localIp;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    private GlobalConfigBean config() {
        // Nothing is cached, so every accessor costs an MMKV read and a JSON parse, and new values
        // take effect as soon as a new config is saved.
        return LoadCache.getGlobalConfig();
    }

    /** 服务端返回的本机出口 ip */
    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public boolean isPrimeRitEnabled() {
        GlobalConfigBean config = config();
        return config != null && config.primeRitEnabled;
    }

    public boolean isAdmPriceMacroDisabled() {
        GlobalConfigBean config = config();
        return config != null && config.admPriceMacroDisabled;
    }

    public boolean isCustomBiddingEnabled() {
        GlobalConfigBean config = config();
        return config != null && config.customBiddingEnabled;
    }

    public boolean isBidEnabled() {
        GlobalConfigBean config = config();
        return config != null && config.bidEnabled;
    }

    public boolean isDirectRequestEnabled() {
        GlobalConfigBean config = config();
        return config != null && config.directRequestEnabled;
    }

    public int getBiddingType() {
        GlobalConfigBean config = config();
        return config != null ? config.biddingType : 0;
    }

    public String getConfigId() {
        GlobalConfigBean config = config();
        return config != null ? config.configId : null;
    }

    public static boolean isOpenShareEnabled() {
        GlobalConfigBean config = INSTANCE.config();
        return config != null && config.openShareEnabled;
    }

    public static Double getOpenShareValue() {
        GlobalConfigBean config = INSTANCE.config();
        // Returns the boxed Double as stored, so the result is also null when the saved config has
        // no value for it; unboxing that null throws NullPointerException.
        return config != null ? config.openShareValue : null;
    }

    public String getConfigInfo() {
        GlobalConfigBean config = config();
        return config != null ? config.configInfo : null;
    }

    public String getEnterSource() {
        GlobalConfigBean config = config();
        return config != null ? config.enterSource : null;
    }
}
