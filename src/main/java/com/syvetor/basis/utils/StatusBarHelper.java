package com.syvetor.basis.utils;

import android.app.Activity;
import android.graphics.Color;

import unnamed.StatusBarUtils;

/**
 * Sets an activity's status bar up as the app's white bar with dark icons.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void init(Activity activity) {
        StatusBarUtils.setStatusBarStyle(activity, true, Color.WHITE, Color.WHITE);
    }
}
