/*
 * Wraps one private preferences file in a singleton that is created on first use.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain settings kept in the app's default preferences; each write is applied at once.
 */
public class PreferenceUtil {
    private static final String PREFS = "preference_util";
    private static PreferenceUtil instance;

    private final SharedPreferences prefs;

    private PreferenceUtil(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The lock keeps two threads from both creating an instance; the first call needs
     * AppContextHolder to be set already.
     */
    public static synchronized PreferenceUtil getInstance() {
        if (instance == null) {
            instance = new PreferenceUtil(AppContextHolder.getContext());
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }
}
