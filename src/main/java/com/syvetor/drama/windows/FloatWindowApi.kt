/*
 * Showing and hiding the floating web window for activities, following activity and page changes,
 * reloading its page, and passing playback actions, events and back presses into it.
 */
package com.syvetor.drama.windows

import android.app.Activity

/** The floating web window that follows the user across activities. */
interface FloatWindowApi {

    fun show(activity: Activity)

    fun recordActivity(activity: Activity)

    fun onPageChanged(activity: Activity, pageName: String)

    fun onActivityPaused(activity: Activity)

    fun hide()

    fun reloadWebPage()

    fun onPlaybackAction(action: String)

    fun isPageTracked(activity: Activity): Boolean

    fun notifyWebEvent(code: Int, state: Int, event: String)

    fun evaluateInWebView(): Boolean
}
