package com.syvetor.basis.componentprovider;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;

/**
 * Hands out the app's components and the services that the business modules register through ARouter.
 * Callers reach it as {@code ComponentManager.Companion.getInstance()}, {@code ComponentManager.getInstance()}
 * or {@code ComponentManager.instance}.
 */
public final class ComponentManager {
    public static final Companion Companion = new Companion();
    public static final ComponentManager instance = new ComponentManager();

    public static final class Companion {
        private Companion() {
        }

        public ComponentManager getInstance() {
            return instance;
        }
    }

    public static ComponentManager getInstance() {
        return instance;
    }

    /** Shared state of the app: the channel the server assigned, a saved crash record, deferred start work. */
    public interface CommonComponent {
        String getRecord();

        String getChannel();

        void runDeferredTask();
    }

    /** The app's own usage statistics. */
    public interface StatComponent {
        void openApp();

        void restoreRecord();
    }

    public interface StartupComponent {
        void onAppStart();
    }

    /** Work done once the user has allowed the app to start. */
    public interface AppInitComponent {
        void initialize(Application application);
    }

    /** The ad SDK: built in limited mode before consent, fully after it. */
    public interface SdkComponent {
        void setLimitedMode(Application application, boolean limited);

        void preInit(Application application, LaunchConfig launchConfig);

        void init(Application application, LaunchConfig launchConfig);

        void setDebugUserId(String userId);

        int getSDKVersionCode();

        String getSDKVersionName();
    }

    public interface TaskComponent {
        void attach(Application application);

        void startMainTask();
    }

    public interface ReportComponent {
        void init(Application application);
    }

    public interface PreloadComponent {
        void preload();
    }

    public interface AppService {
        String getEntryActivityName();
    }

    public interface AdService {
        boolean isShowingAd();

        void onAppForeground();

        void onAppBackground();
    }

    private final AppComponents components = new AppComponents();

    public CommonComponent getCommonComponent() {
        return components;
    }

    public StatComponent getStatComponent() {
        return components;
    }

    public StartupComponent getStartupComponent() {
        return components;
    }

    public AppInitComponent getAppInitComponent() {
        return components;
    }

    public SdkComponent getSdkComponent() {
        return components;
    }

    public TaskComponent getTaskComponent() {
        return components;
    }

    public ReportComponent getReportComponent() {
        return components;
    }

    public PreloadComponent getPreloadComponent() {
        return components;
    }

    public AppService getAppService() {
        return components;
    }

    public AdService getAdService() {
        return components;
    }

    /** The business module's hooks for MainActivity; null while no module registers one. */
    public IMainBusinessService getMainBusinessService() {
        return ARouter.getInstance().navigation(IMainBusinessService.class);
    }

    public IAccountService getAccountService() {
        return ARouter.getInstance().navigation(IAccountService.class);
    }
}
