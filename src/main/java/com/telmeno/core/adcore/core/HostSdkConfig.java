/*
 * Builds the SDK configuration. Builder creates one HostSdkConfig, and each setter writes a field,
 * or a slot in the inherited sourceAppIds and sourceAppKeys arrays, then returns the builder for
 * chaining. build() returns that same instance without copying it, so setter calls after build()
 * still change the built config. The user id and common params are kept as ValueProvider objects
 * and evaluated on each getter call.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

/**
 * SDK 初始化配置（{@link SdkConfig}），由 {@link #builder()} 取得的构建器链式生成。
 * 广告源 id 按出现顺序落在 AdSourceRegistry 的源序号上：无 key 的源占 1,2,3,5,6,7,9,11,13,14,15,17,18,19，
 * 带 key 的源占 4,8,10,12,16,23,24。
 */
public class HostSdkConfig extends SdkConfig {

    /** 延迟取值（用户 id、公共参数等在用到时才取） */
    public interface ValueProvider<T> {
        /**
         * Called on every getUserId or getCommonParams call with no caching, so successive calls
         * may see different values.
         */
        T get();
    }

    /**
     * Host-only settings. Those without a getter here are package-private and can be read only by
     * code in this package.
     */
    String flavor;
    String appName;
    String appDisplayName;
    String activityChannel;
    String envProductId;
    String wxAppId;
    String wxMiniProgramId;
    String umengAppKey;
    String umengChannel;
    String romName;
    String romVersion;
    Object romType;
    Object specialRom;
    Object stringList;
    int appAbsent;
    int extraFlag;
    boolean extraSwitch;
    Object extraObject;
    Object deviceActivator;
    Class<? extends IThirdPartyStatistics> statisticsClass;
    Enum<?>[] logConfigs;
    ValueProvider<String> userIdProvider;
    ValueProvider<?> commonParamsProvider;

    /**
     * Package-private, so code outside the package gets a HostSdkConfig only through builder().
     */
    HostSdkConfig() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getFlavor() {
        return flavor;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Overrides SdkConfig.getUserId, which always returns null. A user id is therefore available
     * only when userIdProvider was set.
     */
    public String getUserId() {
        return userIdProvider == null ? null : userIdProvider.get();
    }

    public Object getCommonParams() {
        return commonParamsProvider == null ? null : commonParamsProvider.get();
    }

    public Class<? extends IThirdPartyStatistics> getStatisticsClass() {
        return statisticsClass;
    }

    /** 宿主给出的活动渠道号（PlaceholderTextReplacer 优先用它） */
    public String getActivityChannel() {
        return activityChannel;
    }

    /** 宿主的设备激活回调 */
    public Object getDeviceActivator() {
        return deviceActivator;
    }

    public Enum<?>[] getLogConfigs() {
        return logConfigs;
    }

    public static class Builder {

        /**
         * One instance is shared by every setter call, so a Builder yields exactly one config
         * object.
         */
        private final HostSdkConfig config = new HostSdkConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder netMode(int netMode) { config.netMode = netMode; return this; }

        public Builder productId(String productId) { config.productId = productId; return this; }

        public Builder flavor(String flavor) { config.flavor = flavor; return this; }

        /**
         * Slot numbers are fixed array indexes, from 0 to 32. An id goes to sourceAppIds and a key
         * to sourceAppKeys at the same index; for example, sigmobAppId and sigmobAppKey both use
         * slot 4, which is read back by getSigmobAppId and getSigmobAppKey.
         */
        public Builder csjAppId(String id) { config.sourceAppIds[1] = id; return this; }

        public Builder source2AppId(String id) { config.sourceAppIds[2] = id; return this; }

        public Builder gdtAppId(String id) { config.sourceAppIds[3] = id; return this; }

        public Builder source5AppId(String id) { config.sourceAppIds[5] = id; return this; }

        public Builder kuaishouAppId(String id) { config.sourceAppIds[6] = id; return this; }

        /**
         * AdSdkValues.getChannel and SdkConfig.getCoreInfo read this value.
         */
        public Builder channel(String channel) { config.channel = channel; return this; }

        public Builder baiduAppId(String id) { config.sourceAppIds[7] = id; return this; }

        public Builder sigmobAppId(String id) { config.sourceAppIds[4] = id; return this; }

        public Builder sigmobAppKey(String key) { config.sourceAppKeys[4] = key; return this; }

        public Builder appName(String appName) { config.appName = appName; return this; }

        public Builder appKey(String appKey) { config.appKey = appKey; return this; }

        public Builder userIdProvider(ValueProvider<String> userIdProvider) { config.userIdProvider = userIdProvider; return this; }

        public Builder mobvistaAppId(String id) { config.sourceAppIds[8] = id; return this; }

        public Builder mobvistaAppKey(String key) { config.sourceAppKeys[8] = key; return this; }

        /**
         * Only the key is written for slot 24. No setter here fills sourceAppIds[24], so
         * getTongwanAppId stays null for configs built here.
         */
        public Builder tongwanAppKey(String key) { config.sourceAppKeys[24] = key; return this; }

        public Builder commonParams(ValueProvider<?> commonParamsProvider) { config.commonParamsProvider = commonParamsProvider; return this; }

        public Builder extraObject(Object value) { config.extraObject = value; return this; }

        public Builder appDisplayName(String appDisplayName) { config.appDisplayName = appDisplayName; return this; }

        public Builder extraSwitch(boolean value) { config.extraSwitch = value; return this; }

        public Builder wxAppId(String wxAppId) { config.wxAppId = wxAppId; return this; }

        public Builder wxMiniProgramId(String wxMiniProgramId) { config.wxMiniProgramId = wxMiniProgramId; return this; }

        public Builder umengAppKey(String umengAppKey) { config.umengAppKey = umengAppKey; return this; }

        public Builder umengChannel(String umengChannel) { config.umengChannel = umengChannel; return this; }

        public Builder bingomobiAppId(String id) { config.sourceAppIds[10] = id; return this; }

        public Builder bingomobiAppKey(String key) { config.sourceAppKeys[10] = key; return this; }

        public Builder adtalkAppId(String id) { config.sourceAppIds[12] = id; return this; }

        public Builder adtalkAppKey(String key) { config.sourceAppKeys[12] = key; return this; }

        public Builder plutusAppId(String id) { config.sourceAppIds[16] = id; return this; }

        public Builder plutusAppKey(String key) { config.sourceAppKeys[16] = key; return this; }

        public Builder honorAppId(String id) { config.sourceAppIds[9] = id; return this; }

        public Builder oppoAppId(String id) { config.sourceAppIds[11] = id; return this; }

        public Builder vivoAppId(String id) { config.sourceAppIds[13] = id; return this; }

        public Builder xiaomiAppId(String id) { config.sourceAppIds[14] = id; return this; }

        public Builder toponAppId(String id) { config.sourceAppIds[23] = id; return this; }

        public Builder toponAppKey(String key) { config.sourceAppKeys[23] = key; return this; }

        public Builder source15AppId(String id) { config.sourceAppIds[15] = id; return this; }

        public Builder gromoreAppId(String id) { config.sourceAppIds[17] = id; return this; }

        public Builder source18AppId(String id) { config.sourceAppIds[18] = id; return this; }

        public Builder envProductId(String productId) { config.envProductId = productId; return this; }

        public Builder source19AppId(String id) { config.sourceAppIds[19] = id; return this; }

        /**
         * debug also sets logEnabled, which has no setter of its own, so the last debug call
         * decides both flags.
         */
        public Builder debug(boolean debug) { config.debug = debug; config.logEnabled = debug; return this; }

        /**
         * Without this call, enabled keeps its default of true from SdkConfig.
         */
        public Builder enabled(boolean enabled) { config.enabled = enabled; return this; }

        public Builder statisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) { config.statisticsClass = statisticsClass; return this; }

        public Builder specialRom(Object specialRom) { config.specialRom = specialRom; return this; }

        public Builder appAbsent(int appAbsent) { config.appAbsent = appAbsent; return this; }

        public Builder extraFlag(int flag) { config.extraFlag = flag; return this; }

        public Builder stringList(Object stringList) { config.stringList = stringList; return this; }

        public Builder deviceActivator(Object deviceActivator) { config.deviceActivator = deviceActivator; return this; }

        public Builder activityChannel(String channel) { config.activityChannel = channel; return this; }

        public Builder romName(String romName) { config.romName = romName; return this; }

        public Builder romVersion(String romVersion) { config.romVersion = romVersion; return this; }

        public Builder romType(Object romType) { config.romType = romType; return this; }

        /**
         * The array is stored as passed, not copied, so later changes by the caller show through
         * getLogConfigs.
         */
        public Builder logConfigs(Enum<?>[] logConfigs) { config.logConfigs = logConfigs; return this; }

        /**
         * Writes the same field that SdkConfig.setLaunchActivityClass changes, so a later call to
         * that setter replaces this value.
         */
        public Builder launchActivity(Class<? extends Activity> launchActivityClass) { config.launchActivityClass = launchActivityClass; return this; }

        /**
         * No fields are checked. Unset values stay null, 0 or false, apart from enabled. Slots 20,
         * 21 and 25 to 32 have getters in SdkConfig but no setter here.
         */
        public HostSdkConfig build() {
            return config;
        }
    }
}
