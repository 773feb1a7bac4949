package com.telmeno.core.standard;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the activity last brought to the front, as the lifecycle tracker reports it. */
public class StandardActivityHelper {

    private static WeakReference<Activity> resumedActivity;

    public static void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }
}
