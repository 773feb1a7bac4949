package com.syvetor.basis.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The measures of the screen an activity is shown on.
 */
public final class ScreenInfo {

    private ScreenInfo() {
    }

    /** @return the real size of the activity's display, system bars included */
    public static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
