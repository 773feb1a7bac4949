package com.syvetor.account;

import com.syvetor.basis.componentprovider.account.IAccountProvider;
import com.syvetor.basis.componentprovider.account.UserLoginInfo;

/**
 * The user as the host knows them; while nobody is signed in the ids are empty.
 */
public final class AccountProvider implements IAccountProvider {
    private static final AccountProvider INSTANCE = new AccountProvider();

    private final UserLoginInfo userInfo = new UserLoginInfo();

    private AccountProvider() {
    }

    public static AccountProvider getInstance() {
        return INSTANCE;
    }

    // IAccountProvider

    @Override
    public UserLoginInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public String getUserId() {
        return userInfo.userId == null ? "" : userInfo.userId;
    }

    /** The account is the user's: the same id. */
    @Override
    public String getAccountId() {
        return getUserId();
    }

    /** No enterprise-WeChat sign-in here: no union id. */
    @Override
    public String getUnionId() {
        return "";
    }

    @Override
    public boolean isCaseNumberEnabled() {
        return false;
    }

    /** The session ended: no user any more. */
    void clear() {
        userInfo.userId = null;
        userInfo.registerTime = 0L;
    }
}
