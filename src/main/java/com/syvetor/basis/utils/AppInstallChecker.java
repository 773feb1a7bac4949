/*
 * Answers whether a package is installed by trying to look it up in the package manager.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a package is installed on the device.
 */
public final class AppInstallChecker {
    private AppInstallChecker() {
    }

    /**
     * Only NameNotFoundException counts as not installed; other exceptions propagate.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
