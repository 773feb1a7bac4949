/*
 * Adds one to a stored launch count on each init, and writes the first launch time only if none is
 * stored.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's launches and remembers the first one.
 */
public final class StartupUtils {
    private static final String PREFS = "startup";

    private StartupUtils() {
    }

    public static void init(Application application) {
        SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // An absent count reads as 0, so the first init stores 1 and a third init goes from 2 to
        // 3.
        SharedPreferences.Editor editor = prefs.edit().putInt("launch_count", prefs.getInt("launch_count", 0) + 1);
        if (!prefs.contains("first_launch_time")) {
            editor.putLong("first_launch_time", System.currentTimeMillis());
        }
        // Both changes go out in one apply, so they are saved together.
        editor.apply();
    }
}
