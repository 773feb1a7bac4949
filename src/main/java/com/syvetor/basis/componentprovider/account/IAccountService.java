package com.syvetor.basis.componentprovider.account;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The account module's service, handed out through ARouter.
 */
public interface IAccountService extends IProvider {
    void login(LoginCallback2 callback);

    /** The user's profile; with {@code useCache} the one kept from the last answer when there is one. */
    void requestUserInfo(AccountCallback callback, boolean useCache);
}
