package com.syvetor.basis.componentprovider.account;

/**
 * Who the user is: the signed-in user, the ids the server knows them by.
 */
public interface IAccountProvider {
    UserLoginInfo getUserInfo();

    String getUserId();

    String getAccountId();

    String getUnionId();

    /** Whether the screens show the app's filing (case) number. */
    boolean isCaseNumberEnabled();
}
