/*
 * Drives app startup as a process-wide singleton through three public calls. initComponents sets
 * up storage, analytics pre-init, the splash ad listener and lifecycle tracking. init stores the
 * LaunchConfig, puts the SDK component in limited mode, registers SDK version properties, and
 * finishes startup at once if AppSettings already allows it; otherwise start finishes it later.
 * Both paths run startApp, which leaves limited mode, fully initializes the SDK with the stored
 * config, starts crash reporting and records launch and user properties. The static initialized
 * flag turns start into a no-op after either path, and init must run before start because startApp
 * writes into launchInfo.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.FeatureFlags;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.AppInfoUtils;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.MmkvProvider;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.StartupUtils;
import com.syvetor.basis.utils.UserUtils;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLauncher {
    /**
     * Set from the holder class when AppLauncher is first loaded. The constructor reads the
     * Application from AppContextHolder, so that holder must be filled before this class is
     * touched.
     */
    private static final AppLauncher INSTANCE = SingletonHolder.INSTANCE;
    private final Application application;

    /**
     * Static, so it spans the process. It is set by start, and by init when startup is allowed,
     * but only start checks it.
     */
    private static boolean initialized = false;

    /**
     * Null until init stores it. Both setupLauncher and trackLaunch write mainActivityClass into
     * it, so start must not be called before init.
     */
    private LaunchConfig launchInfo;

    /**
     * Umeng pre-init only; the full init waits for initUmengCrash. Logging follows the debug flag,
     * the app key comes from manifest meta-data, the channel comes from ChannelManager, and page
     * views are collected automatically.
     */
    private void preInitUmeng() {
        UMConfigure.setLogEnabled(DebugUtils.isDebug());
        String
                umengAppKey =
                MetaDataUtils.getMetaDataInApp(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelManager.getChannel(application));
        UMConfigure.preInit(application, umengAppKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Finishes startup. trackLaunch runs first: it switches the SDK to full mode and starts the
     * main task. Crash reporting is configured next, before the stat component fires its events.
     */
    private void startApp() {
        trackLaunch();
        initUmengCrash();

        // A saved record is restored only when one exists and AppSettings says it has not been
        // handled yet.
        if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getCommonComponent().getRecord()) &&
                !AppSettings.getInstance().isRecordHandled()) {
            ComponentManager.Companion.getInstance().getStatComponent().restoreRecord();
        }
        ComponentManager.Companion.getInstance().getStatComponent().openApp();
        ComponentManager.Companion.getInstance().getStartupComponent().onAppStart();

        // 用waid标记用户
        String waid = ApiUrlBuilder.getWaid(AppContextHolder.getApplication());
        SensorsDataAPI.sharedInstance().identify(AppConstants.APP_NAME
                + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + waid);

        // 统计设备品牌
        try {
            // When waid is non-empty, three values are added: its last character lowercased, and
            // two values CodeCheckUtil derives from that character and from the whole waid. For a
            // waid ending in 'F' the stored character is 'f'. The manufacturer is added in both
            // cases. Any exception, including one from those helpers, drops the whole update.
            JSONObject brandObj = new JSONObject();
            if (!TextUtils.isEmpty(waid)) {
                char userCode = waid.charAt(waid.length() - 1);
                userCode = Character.toLowerCase(userCode);
                int checkCode = CodeCheckUtil.charCheckValue(userCode);
                int randomCode = CodeCheckUtil.computeSegmentValue(waid);

                brandObj.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), userCode);
                brandObj.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), checkCode);
                brandObj.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), randomCode);
            }
            brandObj.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            UserUtils.updateUserProperties(brandObj, true);
        } catch (Exception ignore) {
        }

        // Runs last, after the analytics identity and user properties are in place.
        ComponentManager.Companion.getInstance()
                        .getAppInitComponent().initialize(application);
    }

    /**
     * Registers a SplashAdListener whose config disables thread info and uses a method count of 0
     * with a method offset of 7. isEnabled ignores level and tag and returns true only in debug
     * builds.
     */
    private void initSplashAd() {
        SplashAdConfig ad = SplashAdConfig.newBuilder()
                .setThreadInfoEnabled(false)
                .setMethodCount(0)
                .setMethodOffset(7)
                .setTag(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))
                .build();
        SplashAdManager.register(new SplashAdListener(ad) {
            @Override
            public boolean isEnabled(int level, @Nullable String tag) {
                return DebugUtils.isDebug();
            }
        });
    }

    /**
     * Called from init, so launchInfo is already stored. It sets the SDK component to limited mode
     * and pre-initializes it with that config. trackLaunch later turns limited mode off and runs
     * the full init with the same config.
     */
    private void setupLauncher() {
        com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance().getSdkComponent()
                .setLimitedMode(application, true);
        FeatureFlags features = new FeatureFlags();
        features.activateCore();
        launchInfo.mainActivityClass = MainActivity.class;
        com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance()
                        .getSdkComponent().preInit(application, launchInfo);
        // In debug builds the waid is also handed to the SDK as the debug user id.
        if (DebugUtils.isDebug()) {
            com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance()
                    .getSdkComponent()
                    .setDebugUserId(ApiUrlBuilder.getWaid(application));
        }

        // The task component is only attached here; its main task starts later, from trackLaunch
        // through startMainTask.
        com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance().getTaskComponent().attach(application);
    }

    /**
     * Sends the launch event with the channel. The common component's channel is preferred, and
     * ChannelManager is used when that is null or empty. A JSON failure is only printed, so the
     * SDK init below still runs.
     */
    private void trackLaunch() {
        String channelStr = com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance().getCommonComponent().getChannel();
        String channel = TextUtils.isEmpty(channelStr) ?
                ChannelManager.getChannel(AppContextHolder.getApplication()) : channelStr;
        try {
            final JSONObject properties = new JSONObject();
            properties.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), channel);
            SensorsDataAPI.sharedInstance().track(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Leaves the limited mode set in setupLauncher before the full SDK init.
        com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance()
                .getSdkComponent()
                .setLimitedMode(application, false);
        launchInfo.mainActivityClass = MainActivity.class;
        com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance()
                        .getSdkComponent().init(application, launchInfo);
        com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance().getReportComponent().init(AppContextHolder.getApplication());
        startMainTask();
    }

    private void preloadData() {
        com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance().getPreloadComponent()
                .preload();
    }

    public static AppLauncher getInstance() {
        return INSTANCE;
    }

    /**
     * Full Umeng init plus crash metadata. crashVersion is the debug build number from AppSettings
     * in debug builds and AppConstants.BUILD_NUMBER otherwise, so a debug build numbered 42
     * reports "42". versionCode and versionName still come from the package info.
     */
    private void initUmengCrash() {
        String channel = String.valueOf(ChannelManager.getChannel(AppContextHolder.getApplication()));
        String
                versionCode =
                Integer.toString(AppInfoUtils.getVersionCode(AppContextHolder.getApplication(),
                        AppContextHolder.getApplication().getPackageName()));
        String
                versionName =
                AppInfoUtils.getVersionName(AppContextHolder.getApplication(),
                        AppContextHolder.getApplication().getPackageName());
        String
                crashVersion =
                Integer.toString(DebugUtils.isDebug() ?
                        AppSettings.getInstance().getDebugBuildNumber() : AppConstants.BUILD_NUMBER);

        String
                umengAppKey =
                MetaDataUtils.getMetaDataInApp(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        UMConfigure.init(AppContextHolder.getApplication(), umengAppKey, channel,
                UMConfigure.DEVICE_TYPE_PHONE, AppConstants.UMENG_PUSH_SECRET);
        UMCrash.setAppVersion(versionName, crashVersion, versionCode);
        // The callback text attached to crash reports ends with crashVersion. The same channel,
        // versionName and crashVersion also go to CrashLogger.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + crashVersion;
            }
        });
        CrashLogger.getInstance().register(channel, versionName, crashVersion);
    }

    /**
     * Returns at once once initialized is set, whether by an earlier start or by init when startup
     * was allowed. Otherwise it runs startApp, turns on data collection and identifies the user by
     * waid again.
     */
    public void start() {
        if (initialized) {
            return;
        }
        initialized = true;

        AppSettings.getInstance().onStart();

        startApp();
        SensorsDataAPI.sharedInstance().enableDataCollect();

        // 神策使用waid标记用户身份
        String
                waid =
                ApiUrlBuilder.getWaid(AppContextHolder.getApplication());
        SensorsDataAPI.sharedInstance().identify(AppConstants.APP_NAME
                + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + waid);
    }

    /**
     * Stores the config before setupLauncher or any startApp call reads it. The async block only
     * hands two jobs to AsyncTaskRunner: a deferred common-component task and clearing all
     * preference stores. The SDK version code and name are registered as super properties, so
     * later events carry them; a JSON failure just skips them.
     */
    public void init(LaunchConfig launchInfo) {
        this.launchInfo = launchInfo;
        ComponentManager.Companion.getInstance().getStatComponent().openApp();
        StartupUtils.init(application);
        UserUtils.init(application);

        AsyncTaskRunner.runAsync(() -> {
            AsyncTaskRunner.runLater(() -> {
                com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance().getCommonComponent().runDeferredTask();
            });

            PreferenceStore.clearAllStores();
        });

        setupLauncher();

        try {
            // 更新SDK版本信息
            JSONObject sdkVersionJsonObj = new JSONObject();
            sdkVersionJsonObj.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance()
                            .getSdkComponent()
                            .getSDKVersionCode());
            sdkVersionJsonObj.put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.basis.componentprovider.ComponentManager.Companion.getInstance()
                            .getSdkComponent()
                            .getSDKVersionName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(sdkVersionJsonObj);
        } catch (JSONException ignore) {
        }

        // 已允许时直接完成启动
        if (AppSettings.getInstance().isStartupAllowed()) {
            // Setting the flag before startApp keeps a later start call from running startup a
            // second time.
            initialized = true;
            startApp();
        }

        // Preloading runs whether or not startup finished above.
        preloadData();
    }

    /**
     * Needs no LaunchConfig. It sets up MMKV first, then Umeng pre-init, the splash ad listener
     * and lifecycle callbacks on the Application.
     */
    public void initComponents() {
        MmkvProvider.getInstance().init();
        preInitUmeng();
        initSplashAd();

        AppLifecycleHandler.getInstance().registerLifecycle(application);
    }

    public void startMainTask() {
        ComponentManager.Companion.getInstance().getTaskComponent().startMainTask();
    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first initialized, which
     * happens as AppLauncher's own INSTANCE field is set.
     */
    private static class SingletonHolder {
        private static final AppLauncher INSTANCE = new AppLauncher();
    }

    private AppLauncher() {
        application = AppContextHolder.getApplication();
    }
}
