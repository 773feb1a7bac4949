/*
 * Implements every component interface that ComponentManager hands out in one object, so all of
 * its getters share this state. SDK setup runs in two steps: preInit keeps the launch config, and
 * init builds the ad SDK config, starts AdCore and, outside limited mode, the tracker. Tasks from
 * runWhenReady wait until startMainTask. Tasks from runAfterShow wait until the main task has
 * started and the app is in the foreground. startMainTask, onAppForeground and runAfterShow each
 * try to release the waiting after-show tasks, and released tasks are posted to the UI thread.
 * Many members are empty or return fixed values.
 */
package com.syvetor.basis.componentprovider;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.main.IMainService;
import com.syvetor.basis.componentprovider.store.ConfigModel;
import com.syvetor.basis.componentprovider.store.StoredConfig;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.componentprovider.syh.bean.SdkEnvironment;
import com.syvetor.syhsdk.AdSdkManager;
import com.syvetor.syhsdk.SdkConstants;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.HostSdkConfig;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.sensorsdata.SensorsDataTracker;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdSdkKeys;
import unnamed.AsyncTaskRunner;
import unnamed.ChannelManager;

/**
 * The app's components as {@link ComponentManager} hands them out, with the state the start gives them.
 */
class AppComponents implements ComponentManager.CommonComponent, ComponentManager.StatComponent,
        ComponentManager.StartupComponent, ComponentManager.AppInitComponent, ComponentManager.SdkComponent,
        ComponentManager.TaskComponent, ComponentManager.ReportComponent, ComponentManager.PreloadComponent,
        ComponentManager.AppService, ComponentManager.AdService, IMainService, ComponentManager.ThreadComponent,
        ComponentManager.StatisticsProvider, ComponentManager.RewardProvider, ComponentManager.MainProvider,
        ComponentManager.BasisProvider, ComponentManager.DeviceInfo, ComponentManager.AppInfoProvider,
        ComponentManager.ModulePageDetectService {

    /**
     * Run and emptied together by runDeferredTask.
     */
    private final List<Runnable> deferredTasks = new ArrayList<>();
    /**
     * The last config given to preInit or init; while null, getEntryActivityName returns "".
     */
    private LaunchConfig launchConfig;
    /**
     * Starts false, so after-show tasks wait for the first onAppForeground.
     */
    private boolean foreground;
    /**
     * No method sets this back to false once startMainTask has set it.
     */
    private boolean mainTaskStarted;
    /**
     * Guarded by this; drained by startMainTask.
     */
    private final List<Runnable> readyTasks = new ArrayList<>();
    /**
     * Guarded by this; drained by runShownTasks.
     */
    private final List<Runnable> shownTasks = new ArrayList<>();
    /**
     * Each single add or lookup locks the set; iterating over it needs the caller to hold the
     * set's lock.
     */
    private final Set<Integer> registry = Collections.synchronizedSet(new HashSet<>());

    // CommonComponent

    @Override
    public String getRecord() {
        return "";
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public synchronized void runDeferredTask() {
        // The list is emptied before the tasks run. A task that queues another (the lock is
        // reentrant) leaves that one for the next call and does not change the list being
        // iterated.
        List<Runnable> tasks = new ArrayList<>(deferredTasks);
        deferredTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    // StatComponent

    @Override
    public void openApp() {
    }

    @Override
    public void restoreRecord() {
    }

    // StartupComponent

    @Override
    public void onAppStart() {
    }

    // AppInitComponent

    @Override
    public void initialize(Application application) {
    }

    // SdkComponent

    /** Before consent the SDK defers its device activation and reports (limited mode). */
    @Override
    public void setLimitedMode(Application application, boolean limited) {
        DeviceActivateManager.getInstance().setInitDeferred(limited);
    }

    /** Builds the ad SDK's config; the SDK itself starts in {@link #init}, once the user has consented. */
    @Override
    public void preInit(Application application, LaunchConfig launchConfig) {
        this.launchConfig = launchConfig;
        AdSdkManager.getInstance().getSdk(sdkEnvironment(application));
    }

    @Override
    public void init(Application application, LaunchConfig launchConfig) {
        this.launchConfig = launchConfig;
        // The config is built again here. The launch activity is set only when a launch config was
        // given.
        HostSdkConfig config = AdSdkManager.getInstance().getSdk(sdkEnvironment(application));
        if (launchConfig != null) {
            config.setLaunchActivityClass(launchConfig.mainActivityClass);
        }
        AdCore.init(application, config);
        // out of limited mode (the user has agreed): the tracker sends the events that waited
        if (!DeviceActivateManager.getInstance().isInitDeferred()) {
            SensorsDataTracker.getInstance().initialize(true);
        }
    }

    /** The app's identity with the ad SDK. */
    private static SdkEnvironment sdkEnvironment(Application application) {
        SdkEnvironment env = new SdkEnvironment();
        env.appId = SdkConstants.PRIMARY_KEY;
        env.productId = AdSdkKeys.PRODUCT_ID;
        // The SDK's channel comes from ChannelManager, not from getChannel, which returns "".
        env.channel = ChannelManager.getChannel(application);
        return env;
    }

    @Override
    public void setDebugUserId(String userId) {
    }

    @Override
    public int getSDKVersionCode() {
        return SdkConstants.VERSION_CODE;
    }

    @Override
    public String getSDKVersionName() {
        // The name is the version code's decimal text; for example, code 300 gives "300".
        return String.valueOf(SdkConstants.VERSION_CODE);
    }

    // TaskComponent

    @Override
    public void attach(Application application) {
    }

    @Override
    public void startMainTask() {
        List<Runnable> ready;
        // The flag is set and the queue drained under the same lock that runWhenReady checks. A
        // concurrent task is either queued before this drain or sees the flag and is posted
        // directly, so it is neither lost nor run twice.
        synchronized (this) {
            mainTaskStarted = true;
            ready = new ArrayList<>(readyTasks);
            readyTasks.clear();
        }
        for (Runnable task : ready) {
            AsyncTaskRunner.runInUiThread(task);
        }
        // Also releases after-show tasks if the app is already in the foreground.
        runShownTasks();
    }

    // ReportComponent / PreloadComponent

    @Override
    public void init(Application application) {
    }

    @Override
    public void preload() {
    }

    // AppService

    @Override
    public String getEntryActivityName() {
        // The result is the class's simple name, for example "MainActivity" for
        // com.x.MainActivity.
        return launchConfig == null || launchConfig.mainActivityClass == null
                ? "" : launchConfig.mainActivityClass.getSimpleName();
    }

    // AdService

    @Override
    public boolean isShowingAd() {
        return false;
    }

    @Override
    public void onAppForeground() {
        // The flag is set before the call so that runShownTasks' check can pass.
        foreground = true;
        runShownTasks();
    }

    @Override
    public void onAppBackground() {
        // This only holds back later releases; tasks already posted still run.
        foreground = false;
    }

    // IMainService

    @Override
    public void runOnMain(Runnable task) {
        AsyncTaskRunner.runInUiThread(task);
    }

    @Override
    public void runTask(Runnable task) {
        AsyncTaskRunner.post(task);
    }

    @Override
    public void runWhenReady(Runnable task) {
        synchronized (this) {
            // The check and the add share startMainTask's lock.
            if (!mainTaskStarted) {
                readyTasks.add(task);
                return;
            }
        }
        // Posted outside the lock.
        AsyncTaskRunner.runInUiThread(task);
    }

    @Override
    public void startTaskChains(Runnable task) {
        runWhenReady(task);
    }

    @Override
    public void runAfterShow(Runnable task) {
        synchronized (this) {
            // The task is queued first and then released at once if both conditions already hold.
            shownTasks.add(task);
        }
        runShownTasks();
    }

    /** Runs the tasks waiting for the main screen once the main task has started and the app is in front. */
    private void runShownTasks() {
        List<Runnable> shown;
        synchronized (this) {
            // For example, after startMainTask but before the first onAppForeground, the tasks
            // stay queued.
            if (!mainTaskStarted || !foreground) {
                return;
            }
            shown = new ArrayList<>(shownTasks);
            shownTasks.clear();
        }
        for (Runnable task : shown) {
            AsyncTaskRunner.runInUiThread(task);
        }
    }

    // ThreadComponent

    @Override
    public void post(Runnable task) {
        AsyncTaskRunner.post(task);
    }

    // StatisticsProvider

    @Override
    public void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    // RewardProvider: the screens hear the reward through the RewardResultEvent the coordinator posts.

    @Override
    public void onWaitTimeout() {
    }

    @Override
    public void onResult(boolean visible, boolean finish) {
    }

    // MainProvider: the main screen reloads its data when it resumes.

    @Override
    public void refresh() {
    }

    // BasisProvider

    @Override
    public Boolean isPreinstalled() {
        ApplicationInfo info = AppContextHolder.getContext().getApplicationInfo();
        // True when either flag is set: the app is part of the system image or is an update of
        // one.
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    // DeviceInfo

    @SuppressLint("HardwareIds")
    @Override
    public String getAndroidId() {
        return Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    Set<Integer> getRegistry() {
        // Returns the live set, not a copy; ComponentManager.register adds to it.
        return registry;
    }

    // AppInfoProvider

    /** The stored configuration; an empty one while none is stored. */
    @Override
    public ConfigModel getAppConfig() {
        ConfigModel config = StoredConfig.loadConfig();
        // Callers never get null.
        return config != null ? config : new ConfigModel();
    }

    @Override
    public ComponentManager.ChannelInfo getChannelInfo() {
        ComponentManager.ChannelInfo info = new ComponentManager.ChannelInfo();
        // qdId is always "" because getChannel returns "".
        info.qdId = getChannel();
        return info;
    }

    // ModulePageDetectService

    @Override
    public void isOnNewsPage(Runnable callback) {
        // Gated the same way as runAfterShow: the main task has started and the app is in front.
        runAfterShow(callback);
    }
}
