package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.syh.bean.SyhConfig;
import com.telmeno.core.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.PermissionCallback;
import unnamed.TabConfig;
import unnamed.TaskCallback;

/**
 * Hooks that plug a business module into the host's MainActivity; the module hands it out through ARouter.
 */
public interface IMainBusinessService extends IProvider {

    interface FragmentCallback {
        void onFragmentCreated(LayoutBaseFragment fragment);
    }

    void onMainActivityCreate(Activity activity, Bundle bundle);

    void onMainActivityIntent(Activity activity, Intent intent);

    boolean interceptLaunch();

    void checkPermission(PermissionCallback callback);

    void initDrama();

    void createMainFragment(Activity activity, TabConfig tab, FragmentCallback callback);

    void onMainTabsReady();

    void onMainActivityResume(Activity activity);

    void onMainResumed();

    void onMainPaused();

    void onMainActivityStop(Activity activity);

    void onMainActivityDestroy(Activity activity);

    void setWhiteStatusBar(Activity activity);

    void setTranslucentStatusBar(Activity activity);

    void handleUserGroupSwitch(JSONObject json);

    void handleUserGroupTags(JSONObject json);

    TaskCallback getPendingCallback();

    boolean shouldInterceptBack();

    void onMainReady();

    void setMainVisible(boolean visible);

    boolean isMainEnabled();

    LayoutBaseFragment createTabFragment(TabConfig tab);

    void showDialog(Activity activity, Runnable onConfirm, Runnable onCancel);

    boolean shouldShowGuide();

    /** Extra the channel adds to the app's requests; empty when none. */
    String getChannelExtra();

    boolean isSpecialRomChannel();

    /** The ROM-dependent switch; null where the ROM sets none. */
    Boolean getRomSwitch();

    /** The switch's value when nothing else sets it; null for none. */
    Boolean getDefaultSwitch();

    boolean isFeatureEnabled(String feature);

    boolean isExtraEnabled();

    void setSyhConfig(SyhConfig config);

    /** The module's items for the debug panel; null when it has none. */
    DebugModel getDebugModel();
}
