/*
 * Reads an installed package's version code and version name through the package manager, and
 * answers 0 or an empty string when the package is not installed.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version facts of an installed package.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /**
     * A package that is not installed gives null here instead of an exception, so both callers can
     * fall back.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // An empty string covers both a missing package and a package that declares no version
        // name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
