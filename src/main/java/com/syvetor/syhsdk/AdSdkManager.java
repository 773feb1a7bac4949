/*
 * Builds the ad SDK's host configuration once and hands the same object back on every later call.
 * The configuration combines the caller's SdkEnvironment (app id, product id, channel, feature
 * flags) with fixed keys from AdSdkKeys, the app name resource, the chosen server, settings flags
 * and device ROM details. Feature flags are turned into the list of log categories the SDK
 * enables. User id and common request parameters are passed as callbacks rather than values.
 */
package com.syvetor.syhsdk;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.SdkEnvironment;
import com.syvetor.basis.componentprovider.syh.bean.FeatureFlags;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.SettingsUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.HostSdkConfig;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelManager;
import unnamed.DeviceRomChecker;
import unnamed.DeviceActivator;
import unnamed.AdSdkKeys;

public class AdSdkManager {

    /**
     * Read from the holder when AdSdkManager itself is initialized, so getInstance returns that
     * object without touching the holder again.
     */
    private static final AdSdkManager INSTANCE = SingletonHolder.INSTANCE;

    /**
     * Stays null until the first getSdk call, then holds the built configuration for the life of
     * the process.
     */
    private HostSdkConfig sdk;

    private static class SingletonHolder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    private AdSdkManager() {}

    /**
     * Maps each true flag to one log category, appending them in the fixed order of the checks
     * below. If only getPending and getMuted are true, the result is [AD_LOAD, AD_SOURCE].
     */
    private LogConfigE[] buildLogConfigs(FeatureFlags features) {
        // With no flags at all, AD_LOAD and AD_SOURCE are enabled by default.
        if (features == null) {
            return new LogConfigE[] { LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE };
        }
        // If every flag is false, this list stays empty and an empty array is returned.
        List<LogConfigE> logConfigs = new ArrayList<>();
        if (features.getActive()) {
            logConfigs.add(LogConfigE.USER_TAG);
        }
        if (features.getVisible()) {
            logConfigs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (features.getEnabled()) {
            logConfigs.add(LogConfigE.AD_STATIST_LOG);
        }
        if (features.getLocked()) {
            logConfigs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (features.getPending()) {
            logConfigs.add(LogConfigE.AD_LOAD);
        }
        if (features.getReady()) {
            logConfigs.add(LogConfigE.HIGH_ECPM);
        }
        if (features.getExpired()) {
            logConfigs.add(LogConfigE.NET_REQUEST);
        }
        if (features.getHidden()) {
            logConfigs.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (features.getSelected()) {
            logConfigs.add(LogConfigE.WIND_CONTROL);
        }
        if (features.getChecked()) {
            logConfigs.add(LogConfigE.BEHAVIOR);
        }
        if (features.getMuted()) {
            logConfigs.add(LogConfigE.AD_SOURCE);
        }
        if (features.getPinned()) {
            logConfigs.add(LogConfigE.PUSH);
        }
        if (features.getArchived()) {
            logConfigs.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        // The array is sized exactly, so toArray fills and returns it instead of allocating
        // another.
        LogConfigE[] logConfigArray = new LogConfigE[logConfigs.size()];
        return logConfigs.toArray(logConfigArray);
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call's env is used; later calls return the cached configuration and ignore
     * their argument.
     */
    public HostSdkConfig getSdk(@NonNull SdkEnvironment env) {
        if (sdk == null) {
            // netMode is 0 on the test server, 2 on the pre server, otherwise 1; the test check
            // comes first. csjAppId and source2AppId both get CSJ_APP_ID. userIdProvider and
            // commonParams are lambdas, so the user id and common parameters are read when the SDK
            // invokes them, not at build time. The third commonParams argument is true when device
            // activation init is not deferred. appAbsent turns the boolean into 1 or 0. logConfigs
            // accepts a null featureFlags through buildLogConfigs' default.
            sdk = HostSdkConfig.builder()
                    .appId(env.appId)
                    .netMode(ApiUrlBuilder.isTestServer() ? 0 : (ApiUrlBuilder.isPreServer() ? 2 : 1))
                    .productId(AdSdkKeys.PRODUCT_ID)
                    .flavor(AdSdkKeys.APP_FLAVOR)
                    .csjAppId(AdSdkKeys.CSJ_APP_ID)
                    .source2AppId(AdSdkKeys.CSJ_APP_ID)
                    .gdtAppId(AdSdkKeys.GDT_APP_ID)
                    .source5AppId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .kuaishouAppId(AdSdkKeys.KUAISHOU_APP_ID)
                    .channel(ChannelManager.getChannel(AppContextHolder.getContext()))
                    .baiduAppId(AdSdkKeys.BAIDU_APP_ID)
                    .sigmobAppId(AdSdkKeys.SIGMOB_APP_ID)
                    .sigmobAppKey(AdSdkKeys.SIGMOB_APP_KEY)
                    .appName(AppContextHolder.getContext().getResources().getString(R.string.app_name))
                    .appKey("")
                    .userIdProvider(() -> ComponentManager.Companion.getInstance().getUserProvider().getUserId())
                    .mobvistaAppId(AdSdkKeys.MOBVISTA_APP_ID)
                    .mobvistaAppKey(AdSdkKeys.MOBVISTA_APP_KEY)
                    .tongwanAppKey(AdSdkKeys.TONGWAN_APP_KEY)
                    .commonParams(() -> ApiUrlBuilder.buildCommonParams(AppContextHolder.getContext(), false, !DeviceActivateManager.getInstance().isInitDeferred()))
                    .extraObject(null)
                    .appDisplayName(AppContextHolder.getContext().getResources().getString(R.string.app_name))
                    .extraSwitch(false)
                    .wxAppId(AdSdkKeys.WX_APP_ID)
                    .wxMiniProgramId(AdSdkKeys.WX_MINI_PROGRAM_ID)
                    .umengAppKey(AdSdkKeys.UMENG_APP_KEY)
                    .umengChannel(AdSdkKeys.UMENG_CHANNEL)
                    .bingomobiAppId(AdSdkKeys.BINGOMOBI_APP_ID)
                    .bingomobiAppKey(AdSdkKeys.BINGOMOBI_APP_KEY)
                    .adtalkAppId(AdSdkKeys.ADTALK_APP_ID)
                    .adtalkAppKey(AdSdkKeys.ADTALK_APP_KEY)
                    .plutusAppId(AdSdkKeys.PLUTUS_APP_ID)
                    .plutusAppKey(AdSdkKeys.PLUTUS_APP_KEY)
                    .honorAppId(AdSdkKeys.HONOR_APP_ID)
                    .oppoAppId(AdSdkKeys.OPPO_APP_ID)
                    .vivoAppId(AdSdkKeys.VIVO_APP_ID)
                    .xiaomiAppId(AdSdkKeys.XIAOMI_APP_ID)
                    .toponAppId(AdSdkKeys.TOPON_APP_ID)
                    .toponAppKey(AdSdkKeys.TOPON_APP_KEY)
                    .source15AppId(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .gromoreAppId(AdSdkKeys.GROMORE_APP_ID)
                    .source18AppId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .envProductId(env.productId)
                    .source19AppId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .debug(DebugUtils.isDebug())
                    .enabled(true)
                    .statisticsClass(AdStatistics.class)
                    .specialRom(SettingsUtils.isSpecialRom())
                    .appAbsent(SettingsUtils.isAppAbsent() ? 1 : 0)
                    .extraFlag(0)
                    .stringList(SettingsUtils.getStringList())
                    .deviceActivator(new DeviceActivator())
                    .activityChannel(env.channel)
                    .romName(DeviceRomChecker.getBrandKey(AppContextHolder.getContext()))
                    .romVersion(DeviceRomChecker.getBrandTag())
                    .romType(DeviceRomChecker.getAllowedBrands())
                    .logConfigs(buildLogConfigs(env.featureFlags))
                    .build();
        }
        return sdk;
    }

}
