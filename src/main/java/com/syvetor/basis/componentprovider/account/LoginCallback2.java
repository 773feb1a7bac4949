package com.syvetor.basis.componentprovider.account;

/**
 * Answer of a login request.
 */
public interface LoginCallback2 {
    void onSuccess(LoginInfo loginInfo);

    void onError(String message);
}
