package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.account.AccountProvider;
import com.syvetor.account.LoginSession;
import com.syvetor.basis.componentprovider.account.IAccountProvider;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.account.IAccountSession;
import com.syvetor.basis.componentprovider.account.UserLoginInfo;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.main.IMainService;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.componentprovider.store.IAdProvider;
import com.syvetor.basis.componentprovider.store.ConfigModel;
import com.syvetor.basis.componentprovider.store.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.store.InnerBuyService;
import com.syvetor.basis.componentprovider.syh.bean.ChannelRequest;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.syhsdk.SyhAdProvider;

import org.json.JSONObject;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import unnamed.Callback2;
import unnamed.LoadConfig;
import unnamed.TwoArgCallback;

/**
 * Hands out the app's components and the services that the business modules register through ARouter.
 * Callers reach it as {@code ComponentManager.Companion.getInstance()}, {@code ComponentManager.getInstance()},
 * {@code ComponentManager.instance()}, {@code ComponentManager.instance}, {@code ComponentManager.userComponent.getInstance()}
 * or {@code ComponentManager.holder.get()}; the host's {@link Provider} as {@code ComponentManager.provider}.
 */
public final class ComponentManager {
    public static final Companion Companion = new Companion();
    public static final ComponentManager instance = new ComponentManager();
    public static final Companion userComponent = Companion;
    public static final Holder holder = new Holder();
    public static final Provider provider = new AppProvider();

    /** Static, so that Kotlin's {@code ComponentManager.Companion.getInstance()} (the class) and Java's (the field) both reach it. */
    public static final class Companion {
        private Companion() {
        }

        public static ComponentManager getInstance() {
            return instance;
        }

        public static Provider getProvider() {
            return provider;
        }
    }

    public static final class Holder {
        private Holder() {
        }

        public ComponentManager get() {
            return instance;
        }
    }

    public static ComponentManager getInstance() {
        return instance;
    }

    public static ComponentManager instance() {
        return instance;
    }

    /** What the host offers the modules: the user, the login session, the push service, common url parameters. */
    public interface Provider {
        /** Query parameters the host's web pages take, without the leading separator. */
        String getUrlParam();

        IAccountProvider getUserService();

        IAccountSession getAccountService();

        IPushService getPushService();

        Components getComponents();
    }

    public interface Components {
        UserLoginInfo getUserInfo();

        Storage getStorage();
    }

    public interface Storage {
        void flush();
    }

    /** Posts work off the caller's stack. */
    public interface ThreadComponent {
        void post(Runnable task);
    }

    public interface StatisticsProvider {
        void track(String event, JSONObject properties);
    }

    /** Hears the end of a reward wait: timed out, or the result (shown, rewarded). */
    public interface RewardProvider {
        void onWaitTimeout();

        void onResult(boolean visible, boolean finish);
    }

    public interface MainProvider {
        /** Asks the main screen to reload what it shows. */
        void refresh();
    }

    public interface BasisProvider {
        /** Whether the app came preinstalled with the system. */
        Boolean isPreinstalled();
    }

    public interface DeviceInfo {
        String getAndroidId();
    }

    /** Tells a module when its page is the one the main screen shows. */
    public interface ModulePageDetectService {
        /** Runs the callback once the main screen, the module's page, has shown; at once when it has. */
        void isOnNewsPage(Runnable callback);
    }

    /** The app's stored configuration and the channel it was given. */
    public interface AppInfoProvider {
        ConfigModel getAppConfig();

        ChannelInfo getChannelInfo();
    }

    public static class ChannelInfo {
        /** The channel id. */
        public String qdId;
    }

    /** The ads loaded and waiting in the ad module's cache; handed out through ARouter. */
    public interface CacheProvider extends IProvider {
        /** Up to {@code count} valid cached ads of the placement, best first. */
        List<ValidCache> queryValidCaches(String placementId, int count);
    }

    /** The content (news) SDK's channels and pages; handed out through ARouter. */
    public interface ContentProvider extends IProvider {
        void loadChannels(Context context, ChannelRequest request, Callback2<List<?>, Unit> callback);

        /** Makes the channel's content page; the callback gets the fragment and the runnable that refreshes it. */
        void loadContentFragment(Context context, String contentPosId, String channel, boolean needRefresh, int type,
                                 TwoArgCallback<Fragment, Runnable, Unit> callback);

        void setupFragment(Fragment fragment, boolean needRefresh, int type);

        /** Makes the page of one news channel for the content position. */
        void loadChannelFragment(Context context, String channel, LoadConfig config, Callback2<Fragment, Unit> callback);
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
    private final ISyhInnerBuyService innerBuyService = new InnerBuyService();
    private final IAdProvider adProvider = new SyhAdProvider();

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

    public Provider getProvider() {
        return provider;
    }

    public IAccountProvider getAccountProvider() {
        return AccountProvider.getInstance();
    }

    public IAccountProvider accountProvider() {
        return AccountProvider.getInstance();
    }

    public IAccountProvider getUserProvider() {
        return AccountProvider.getInstance();
    }

    public IAccountSession getAuthProvider() {
        return LoginSession.getInstance();
    }

    public IAccountService accountManager() {
        return getAccountService();
    }

    /** The ad module's factory: the ad SDK's ads and loaders. */
    public IAdProvider getAdProvider() {
        return adProvider;
    }

    public IAdProvider adComponent() {
        return getAdProvider();
    }

    public ISyhInnerBuyService getInnerBuyService() {
        return innerBuyService;
    }

    public IMainService getMainService() {
        return components;
    }

    public ThreadComponent threadComponent() {
        return components;
    }

    public StatisticsProvider getStatisticsProvider() {
        return components;
    }

    public RewardProvider getRewardProvider() {
        return components;
    }

    public MainProvider getMainProvider() {
        return components;
    }

    public BasisProvider getBasisProvider() {
        return components;
    }

    public DeviceInfo getDeviceInfo() {
        return components;
    }

    public ModulePageDetectService getModulePageDetectService() {
        return components;
    }

    public AppInfoProvider getAppProvider() {
        return components;
    }

    /** The ad module's cache; null while no module registers one. */
    public CacheProvider getCacheProvider() {
        return ARouter.getInstance().navigation(CacheProvider.class);
    }

    /** The content module's provider; null while no module registers one. */
    public ContentProvider getContentProvider() {
        return ARouter.getInstance().navigation(ContentProvider.class);
    }

    /** The content SDKs' service (news, draw videos, Pangle and Kuaishou dramas); null while no module registers one. */
    public static IThirdGGSdkService getThirdGGSdkService() {
        return ARouter.getInstance().navigation(IThirdGGSdkService.class);
    }

    /** The Kuaishou dramas of the content SDKs' service; null while no module registers one. */
    public IThirdGGSdkService.DramaKSService getDramaKSService() {
        IThirdGGSdkService service = getThirdGGSdkService();
        return service == null ? null : service.getDramaKSService();
    }

    public IThirdGGSdkService.DramaKSService getKsDramaProvider() {
        return getDramaKSService();
    }

    /** The Pangle dramas of the content SDKs' service; null while no module registers one. */
    public IThirdGGSdkService.DramaService getDramaProvider() {
        IThirdGGSdkService service = getThirdGGSdkService();
        return service == null ? null : service.getDramaService();
    }

    public IThirdGGSdkService.DramaService getDramaComponent() {
        return getDramaProvider();
    }

    /** The ids of the components that registered with the host. */
    public Set<Integer> registry() {
        return components.getRegistry();
    }

    public void register(Set<Integer> registry, int componentId) {
        registry.add(componentId);
    }
}
