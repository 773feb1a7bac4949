package com.syvetor.basis.componentprovider;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.account.AccountProvider;
import com.syvetor.account.LoginSession;
import com.syvetor.basis.componentprovider.account.IAccountProvider;
import com.syvetor.basis.componentprovider.account.IAccountSession;
import com.syvetor.basis.componentprovider.account.UserLoginInfo;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.UserUtils;

/**
 * The host's {@link ComponentManager.Provider}: the user, the login session, the push module and the session store.
 */
class AppProvider implements ComponentManager.Provider, ComponentManager.Components, ComponentManager.Storage {

    /** The signed-in user's token for the host's web pages; empty when nobody is signed in. */
    @Override
    public String getUrlParam() {
        String token = UserUtils.getToken();
        return TextUtils.isEmpty(token) ? "" : "token=" + Uri.encode(token);
    }

    @Override
    public IAccountProvider getUserService() {
        return AccountProvider.getInstance();
    }

    @Override
    public IAccountSession getAccountService() {
        return LoginSession.getInstance();
    }

    /** The push module's service; null while no module registers one. */
    @Override
    public IPushService getPushService() {
        return ARouter.getInstance().navigation(IPushService.class);
    }

    @Override
    public ComponentManager.Components getComponents() {
        return this;
    }

    @Override
    public UserLoginInfo getUserInfo() {
        return AccountProvider.getInstance().getUserInfo();
    }

    @Override
    public ComponentManager.Storage getStorage() {
        return this;
    }

    /** Writes out the session store. */
    @Override
    public void flush() {
        PreferenceStore.getSessionPrefs(AppContextHolder.getContext()).commitEditor();
    }
}
