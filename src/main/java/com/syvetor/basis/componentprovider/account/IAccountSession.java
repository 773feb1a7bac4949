package com.syvetor.basis.componentprovider.account;

import android.content.Context;

import unnamed.BoolListener;

/**
 * The login session: whether there is one, its token, its end; listeners hear each change.
 */
public interface IAccountSession {
    boolean isLogin();

    LoginInfo getUserInfo();

    void addLoginListener(BoolListener<Boolean> listener);

    void removeLoginListener(BoolListener<Boolean> listener);

    void logout();

    void logout(Context context, Runnable onDone);
}
