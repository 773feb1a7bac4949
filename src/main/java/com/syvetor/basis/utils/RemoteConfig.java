package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the remote configuration, as stored on the device; a key not stored answers its default.
 */
public final class RemoteConfig {
    private static final String PREFS = "remote_config";
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig instance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
