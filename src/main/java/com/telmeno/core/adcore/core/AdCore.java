package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.deviceActivate.operation.ActivateListener;
import com.telmeno.core.deviceActivate.operation.ActivateManager;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;

import unnamed.ImageLoaderSetup;

/**
 * 广告 SDK 入口：持有应用与初始化配置，初始化时登记 Activity 生命周期跟踪与广告源，启动图片加载器。
 */
public final class AdCore {

    private static Application application;
    private static SdkConfig sdkConfig;
    private static volatile boolean sdkActive;
    private static String reportKey;

    private AdCore() {
    }

    public static synchronized void init(Application app, SdkConfig config) {
        if (sdkActive) {
            return;
        }
        application = app;
        sdkConfig = config;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(config));
        AdSourceRegistry.getInstance(config);
        ImageLoaderSetup.initImageLoader(app);
        if (config instanceof iilIiil) {
            iilIiil hostConfig = (iilIiil) config;
            ThirdPartyUploader.getInstance().setStatisticsClass(hostConfig.getStatisticsClass());
            if (hostConfig.getDeviceActivator() instanceof ActivateListener) {
                ActivateManager.getInstance().checkActivate((ActivateListener) hostConfig.getDeviceActivator());
            }
        }
        config.initialized = true;
        sdkActive = true;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static SdkConfig getInstance() {
        return sdkConfig;
    }

    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static SdkConfig getAdConfig() {
        return sdkConfig;
    }

    public static SdkConfig getConfig() {
        return sdkConfig;
    }

    public static SdkConfig getParams() {
        return sdkConfig;
    }

    public static boolean isSdkActive() {
        return sdkActive;
    }

    public static boolean isDebug() {
        return sdkConfig != null && sdkConfig.isDebug();
    }

    public static boolean isLogEnabled() {
        return sdkConfig != null && sdkConfig.isLogEnabled();
    }

    public static boolean isToastEnabled() {
        return isDebug();
    }

    public static String getAppId() {
        return sdkConfig == null ? null : sdkConfig.getAppId();
    }

    public static String getProductId() {
        return sdkConfig == null ? null : sdkConfig.getProductId();
    }

    public static Activity currentActivity() {
        return ActivityLifecycleTracker.getCurrentActivity();
    }

    public static void setReportKey(String key) {
        reportKey = key;
    }

    public static String getReportKey() {
        return reportKey;
    }

    public static void logoutAccount(Activity activity) {
        LogoutHintActivity.start(activity);
    }
}
