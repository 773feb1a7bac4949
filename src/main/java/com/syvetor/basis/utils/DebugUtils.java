package com.syvetor.basis.utils;

import android.content.pm.ApplicationInfo;

/**
 * Debug switch of the build: on when the installed app is debuggable.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isDebug() {
        return AppContextHolder.getApplication() != null
                && (AppContextHolder.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    /** The server environment the requests go to: true for the test server (debug builds). */
    public static boolean getEnvironment() {
        return isDebug();
    }

    public static boolean getDebugMode() {
        return isDebug();
    }

    public static boolean getDebugInfo() {
        return isDebug();
    }
}
