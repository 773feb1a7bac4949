package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

/**
 * SDK 初始化配置（{@link SdkConfig}），由 {@link #IlI1I1()} 取得的构建器链式生成。
 * 构建器方法名沿用调用方（AdSdkManager.getSdk）所用的名字。
 * 广告源 id 按出现顺序落在 AdSourceRegistry 的源序号上：无 key 的源占 1,2,3,5,6,7,9,11,13,14,15,17,18,19，
 * 带 key 的源占 4,8,10,12,16,23,24。
 */
public class iilIiil extends SdkConfig {

    /** 延迟取值（用户 id、公共参数等在用到时才取） */
    public interface ValueProvider<T> {
        T get();
    }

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
    Object mode;
    Object flag;
    int settingsEnabled;
    int extraFlag;
    boolean extraSwitch;
    Object extraObject;
    Object deviceActivator;
    Class<? extends IThirdPartyStatistics> statisticsClass;
    Enum<?>[] logConfigs;
    ValueProvider<String> userIdProvider;
    ValueProvider<?> commonParamsProvider;

    iilIiil() {
    }

    public static Builder IlI1I1() {
        return new Builder();
    }

    public String getFlavor() {
        return flavor;
    }

    public String getAppName() {
        return appName;
    }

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
    public String lll11li11() {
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

        private final iilIiil config = new iilIiil();

        public Builder i11iIii1I(String appId) { config.appId = appId; return this; }

        public Builder ilIIlliIiI(int netMode) { config.netMode = netMode; return this; }

        public Builder Il1I(String productId) { config.productId = productId; return this; }

        public Builder iIliIli1(String flavor) { config.flavor = flavor; return this; }

        public Builder l1llll(String id) { config.sourceAppIds[1] = id; return this; }

        public Builder Iii1Iii(String id) { config.sourceAppIds[2] = id; return this; }

        public Builder iI11(String id) { config.sourceAppIds[3] = id; return this; }

        public Builder I1l1l(String id) { config.sourceAppIds[5] = id; return this; }

        public Builder iiIlll1lIl(String id) { config.sourceAppIds[6] = id; return this; }

        public Builder lIIIiIl(String channel) { config.channel = channel; return this; }

        public Builder lIilIlI1(String id) { config.sourceAppIds[7] = id; return this; }

        public Builder lIIIiiI(String id) { config.sourceAppIds[4] = id; return this; }

        public Builder ll1l11l(String key) { config.sourceAppKeys[4] = key; return this; }

        public Builder i1l111II(String appName) { config.appName = appName; return this; }

        public Builder i1il1li(String appKey) { config.appKey = appKey; return this; }

        public Builder IlI1I1(ValueProvider<String> userIdProvider) { config.userIdProvider = userIdProvider; return this; }

        public Builder iiIIIiiii(String id) { config.sourceAppIds[8] = id; return this; }

        public Builder I1IIii(String key) { config.sourceAppKeys[8] = key; return this; }

        public Builder I11ill(String key) { config.sourceAppKeys[24] = key; return this; }

        public Builder l1111Ill1i(ValueProvider<?> commonParamsProvider) { config.commonParamsProvider = commonParamsProvider; return this; }

        public Builder iiIIiI1iii(Object value) { config.extraObject = value; return this; }

        public Builder I11i1II(String appDisplayName) { config.appDisplayName = appDisplayName; return this; }

        public Builder lilIii(boolean value) { config.extraSwitch = value; return this; }

        public Builder IilI(String wxAppId) { config.wxAppId = wxAppId; return this; }

        public Builder il1i1li11(String wxMiniProgramId) { config.wxMiniProgramId = wxMiniProgramId; return this; }

        public Builder i1llI1l(String umengAppKey) { config.umengAppKey = umengAppKey; return this; }

        public Builder i1IiIllii(String umengChannel) { config.umengChannel = umengChannel; return this; }

        public Builder I1ilI(String id) { config.sourceAppIds[10] = id; return this; }

        public Builder l11l1Iil(String key) { config.sourceAppKeys[10] = key; return this; }

        public Builder IIlI1II(String id) { config.sourceAppIds[12] = id; return this; }

        public Builder ilIllil1li(String key) { config.sourceAppKeys[12] = key; return this; }

        public Builder I1ilI1l(String id) { config.sourceAppIds[16] = id; return this; }

        public Builder i1il1IlIi(String key) { config.sourceAppKeys[16] = key; return this; }

        public Builder I11Iilil1l(String id) { config.sourceAppIds[9] = id; return this; }

        public Builder li1IlI(String id) { config.sourceAppIds[11] = id; return this; }

        public Builder lll11li11(String id) { config.sourceAppIds[13] = id; return this; }

        public Builder iliII1lii1(String id) { config.sourceAppIds[14] = id; return this; }

        public Builder lIi11llII(String id) { config.sourceAppIds[23] = id; return this; }

        public Builder l11ili(String key) { config.sourceAppKeys[23] = key; return this; }

        public Builder I1ilIi11l1(String id) { config.sourceAppIds[15] = id; return this; }

        public Builder lI1IlIi1I(String id) { config.sourceAppIds[17] = id; return this; }

        public Builder l11i(String id) { config.sourceAppIds[18] = id; return this; }

        public Builder IIIl1l(String productId) { config.envProductId = productId; return this; }

        public Builder i1liiIi(String id) { config.sourceAppIds[19] = id; return this; }

        public Builder l1IIIlliI(boolean debug) { config.debug = debug; config.logEnabled = debug; return this; }

        public Builder IliII1Ii1l(boolean enabled) { config.enabled = enabled; return this; }

        public Builder IiIl(Class<? extends IThirdPartyStatistics> statisticsClass) { config.statisticsClass = statisticsClass; return this; }

        public Builder Iil1l(Object mode) { config.mode = mode; return this; }

        public Builder illiii1IIl(int settingsEnabled) { config.settingsEnabled = settingsEnabled; return this; }

        public Builder ilIlI11i(int flag) { config.extraFlag = flag; return this; }

        public Builder I111l(Object flag) { config.flag = flag; return this; }

        public Builder II1liiI(Object deviceActivator) { config.deviceActivator = deviceActivator; return this; }

        public Builder lilll1(String channel) { config.activityChannel = channel; return this; }

        public Builder iIIlllI1(String romName) { config.romName = romName; return this; }

        public Builder iIlI1II1i1(String romVersion) { config.romVersion = romVersion; return this; }

        public Builder lIil1(Object romType) { config.romType = romType; return this; }

        public Builder IilI1lll(Enum<?>[] logConfigs) { config.logConfigs = logConfigs; return this; }

        public Builder launchActivity(Class<? extends Activity> launchActivityClass) { config.launchActivityClass = launchActivityClass; return this; }

        public iilIiil Iil1liIIi() {
            return config;
        }
    }
}
