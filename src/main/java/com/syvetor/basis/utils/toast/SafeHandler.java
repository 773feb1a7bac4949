package com.syvetor.basis.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Wraps the handler of a toast: a message whose window token has gone (BadTokenException on Android 7.1)
 * is dropped instead of crashing the app.
 */
public class SafeHandler extends Handler {
    private final Handler impl;

    public SafeHandler(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
