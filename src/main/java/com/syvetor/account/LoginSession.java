package com.syvetor.account;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.account.IAccountSession;
import com.syvetor.basis.componentprovider.account.LoginInfo;
import com.syvetor.basis.utils.UserUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BoolListener;

/**
 * The login session: it stands while the token the login answered is kept ({@link UserUtils}).
 * Logging out drops the token and the user, and tells the listeners.
 */
public final class LoginSession implements IAccountSession {
    private static final LoginSession INSTANCE = new LoginSession();

    private final List<BoolListener<Boolean>> loginListeners = new CopyOnWriteArrayList<>();

    private LoginSession() {
    }

    public static LoginSession getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(UserUtils.getToken());
    }

    /** The session's token as the login answer held it. */
    @Override
    public LoginInfo getUserInfo() {
        LoginInfo info = new LoginInfo();
        info.token = UserUtils.getToken();
        return info;
    }

    @Override
    public void addLoginListener(BoolListener<Boolean> listener) {
        if (listener != null && !loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }

    @Override
    public void removeLoginListener(BoolListener<Boolean> listener) {
        loginListeners.remove(listener);
    }

    @Override
    public void logout() {
        UserUtils.clear();
        AccountProvider.getInstance().clear();
        for (BoolListener<Boolean> listener : loginListeners) {
            listener.onResult(false);
        }
    }

    @Override
    public void logout(Context context, Runnable onDone) {
        logout();
        if (onDone != null) {
            onDone.run();
        }
    }
}
