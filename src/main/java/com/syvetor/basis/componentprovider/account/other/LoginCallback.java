package com.syvetor.basis.componentprovider.account.other;

/**
 * Hears a third-party login: which way it goes, and that it failed.
 */
public interface LoginCallback {
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStyle(LOGIN_STYLE style);

    void onError();
}
