/*
 * Static entry point that stores the Application and SdkConfig once and runs the startup steps. It
 * registers the user service, an activity lifecycle tracker and the ad source registry, starts the
 * image loader and, for a HostSdkConfig, sets the statistics class and may check device
 * activation. Afterwards the getters return the stored application and config. The two login
 * methods send third-party authorization through AccountManager and report back to the caller's
 * callback. Before init, the config getters return null and the debug, log and active flags return
 * false.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.common.account.UserService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.wx.WxBindManager;
import com.telmeno.core.base.wx.WxUserInfo;
import com.telmeno.core.deviceActivate.operation.ActivateListener;
import com.telmeno.core.deviceActivate.operation.ActivateManager;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;

import unnamed.AccountManager;
import unnamed.ImageLoaderSetup;
import unnamed.ResultCallback;
import unnamed.ResultData;

/**
 * 广告 SDK 入口：持有应用与初始化配置，初始化时登记 Activity 生命周期跟踪与广告源，启动图片加载器。
 */
public final class AdCore {

    private static Application application;
    private static SdkConfig sdkConfig;
    /**
     * The field is volatile so that isSdkActive sees the flag without taking the init lock.
     */
    private static volatile boolean sdkActive;
    private static String reportKey;

    private AdCore() {
    }

    /**
     * Synchronized and runs once: later calls return at once, even with a different config. The
     * flags are set only after every step returns, so if a step throws, a later call repeats all
     * steps, including registering another lifecycle tracker.
     */
    public static synchronized void init(Application app, SdkConfig config) {
        if (sdkActive) {
            return;
        }
        application = app;
        sdkConfig = config;
        ServiceLocator.register(IUserService.class, new UserService(app));
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(config));
        AdSourceRegistry.getInstance(config);
        ImageLoaderSetup.initImageLoader(app);
        if (config instanceof HostSdkConfig) {
            HostSdkConfig hostConfig = (HostSdkConfig) config;
            ThirdPartyUploader.getInstance().setStatisticsClass(hostConfig.getStatisticsClass());
            // Activation is checked only when the host's activator object implements
            // ActivateListener.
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

    /**
     * These five getters all return the same stored config, or null before init.
     */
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

    /**
     * Toasts follow the debug flag.
     */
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

    /** 微信授权（宿主账号模块的微信登录），成功后把微信信息绑定到当前用户；结果 0 为成功 */
    public static void wxLogin(Context context, IWxCallback callback) {
        // The host account module does the authorization. On success, the returned ids, nickname
        // and avatar URL are passed to WxBindManager, and the callback gets 0 only when that bind
        // succeeds, otherwise -1.
        AccountManager.getInstance().authWithThirdParty(context, new ResultCallback() {
            @Override
            public void onResult(ResultData data) {
                WxUserInfo info = new WxUserInfo();
                info.setOpenId(data.openId);
                info.setUnionId(data.unionId);
                info.setNickname(data.nickname);
                info.setHeadImgUrl(data.headImageUrl);
                WxBindManager.getInstance().bind(info, bind -> onWxAuthorized(callback, bind.isSuccess() ? 0 : -1));
            }

            @Override
            public void onCancel() {
                // Cancel and error both report -1, and the error text is not passed on.
                onWxAuthorized(callback, -1);
            }

            @Override
            public void onError(String error) {
                onWxAuthorized(callback, -1);
            }
        });
    }

    /**
     * The callback is used without a null check, so it must not be null.
     */
    private static void onWxAuthorized(IWxCallback callback, int resultCode) {
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(resultCode);
        callback.onWxLoginAuthorizeResult(result);
    }

    /** 支付宝授权（宿主账号模块的支付宝登录） */
    public static void aliLogin(Activity activity, IAliCallback callback) {
        AccountManager.getInstance().authWithAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                // Success passes a new, empty AliLoginResult; the returned auth bean is not used.
                callback.onLoginSuccessful(new AliLoginResult());
            }

            @Override
            public void onCancel() {
                callback.onLoginFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onError(String error) {
                // On error, the message text is passed to the failure callback.
                callback.onLoginFailure(error);
            }
        });
    }
}
