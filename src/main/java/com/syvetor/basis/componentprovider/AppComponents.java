package com.syvetor.basis.componentprovider;

import android.app.Application;

import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.syhsdk.SdkConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's components as {@link ComponentManager} hands them out, with the state the start gives them.
 */
class AppComponents implements ComponentManager.CommonComponent, ComponentManager.StatComponent,
        ComponentManager.StartupComponent, ComponentManager.AppInitComponent, ComponentManager.SdkComponent,
        ComponentManager.TaskComponent, ComponentManager.ReportComponent, ComponentManager.PreloadComponent,
        ComponentManager.AppService, ComponentManager.AdService {

    private final List<Runnable> deferredTasks = new ArrayList<>();
    private Application application;
    private LaunchConfig launchConfig;
    private boolean limitedMode = true;
    private boolean sdkInitialized;
    private String debugUserId;
    private int openCount;
    private boolean foreground;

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
        List<Runnable> tasks = new ArrayList<>(deferredTasks);
        deferredTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    // StatComponent

    @Override
    public void openApp() {
        openCount++;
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
        this.application = application;
    }

    // SdkComponent

    @Override
    public void setLimitedMode(Application application, boolean limited) {
        this.application = application;
        limitedMode = limited;
    }

    @Override
    public void preInit(Application application, LaunchConfig launchConfig) {
        this.application = application;
        this.launchConfig = launchConfig;
    }

    @Override
    public void init(Application application, LaunchConfig launchConfig) {
        this.application = application;
        this.launchConfig = launchConfig;
        sdkInitialized = true;
    }

    @Override
    public void setDebugUserId(String userId) {
        debugUserId = userId;
    }

    @Override
    public int getSDKVersionCode() {
        return SdkConstants.VERSION_CODE;
    }

    @Override
    public String getSDKVersionName() {
        return String.valueOf(SdkConstants.VERSION_CODE);
    }

    // TaskComponent

    @Override
    public void attach(Application application) {
        this.application = application;
    }

    @Override
    public void startMainTask() {
    }

    // ReportComponent / PreloadComponent

    @Override
    public void init(Application application) {
        this.application = application;
    }

    @Override
    public void preload() {
    }

    // AppService

    @Override
    public String getEntryActivityName() {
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
        foreground = true;
    }

    @Override
    public void onAppBackground() {
        foreground = false;
    }
}
