/*
 * Public-field holder for the global config. LoadCache reads and writes it as JSON, and
 * AdConfigManager reads it field by field. Missing booleans stay false and missing ints stay 0.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 广告全局配置（服务端下发）：频控开关、各渠道并发数与竞价开关
 */
public class GlobalConfigBean {

    public AdFrequencyConfig adFrequencyConfig;
    public ChannelConcurrentConfig channelConcurrentConfig;
    public String configId;
    public String configInfo;
    public String enterSource;
    public int biddingType;
    public boolean bidEnabled;
    public boolean customBiddingEnabled;
    public boolean directRequestEnabled;
    public boolean primeRitEnabled;
    public boolean admPriceMacroDisabled;
    public boolean openShareEnabled;
    /**
     * Boxed, unlike the other numbers, so it stays null when absent.
     */
    public Double openShareValue;

    public static class AdFrequencyConfig {
        /** 1 为开启频控 */
        public int frequencySwitch;
    }

    /** 各类广告同时请求的加载器数量上限 */
    public static class ChannelConcurrentConfig {
        public int splash;
        public int interstitial;
        public int reserved;
        public int fallback;
        public int banner;
    }
}
