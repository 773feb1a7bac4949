package com.syvetor.drama.windows

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Moves the floating window onto each activity the user comes to, and tells the page when one is left. */
internal class ActivityLifecycleObserver(private val floatWindow: FloatWindowApi) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        floatWindow.show(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        floatWindow.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
