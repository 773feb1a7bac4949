package com.syvetor.drama.web

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.windows.FloatWindow2
import com.syvetor.drama.windows.FloatWindowApi

/**
 * The one floating H5 window of the app (withdraw and operations pages), as the screens and the JS bridge drive it.
 */
class DramaCommonWebView private constructor(private val floatWindow: FloatWindowApi) {

    /** Notes the activity the window is first shown over. */
    fun attach(activity: Activity) {
        floatWindow.recordActivity(activity)
    }

    fun show(activity: Activity) {
        floatWindow.show(activity)
    }

    fun hide() {
        floatWindow.hide()
    }

    fun onPageChanged(activity: Activity, pageName: String) {
        floatWindow.onPageChanged(activity, pageName)
    }

    /** Gives a back press to the page; true when the page took it. */
    fun handleBackPressed(): Boolean {
        return floatWindow.evaluateInWebView()
    }

    fun refresh() {
        floatWindow.reloadWebPage()
    }

    /** A page asked the player to pause or go on. */
    fun onFloatWindowStateChanged(operation: String) {
        floatWindow.onPlaybackAction(operation)
    }

    fun notifyEvent(code: Int, state: Int, event: String) {
        floatWindow.notifyWebEvent(code, state, event)
    }

    /** Shows the window over the current activity and tells its page what to open. */
    fun loadWebPage(code: Int, state: Int, event: String) {
        ActivityUtils.getTopActivity()?.let { show(it) }
        notifyEvent(code, state, event)
    }

    fun openWebPage(code: Int, state: Int, event: String) {
        loadWebPage(code, state, event)
    }

    fun openWithdraw(context: Context) {
        (context as? Activity ?: ActivityUtils.getTopActivity())?.let { show(it) }
    }

    companion object {
        private val shared by lazy { DramaCommonWebView(FloatWindow2()) }

        @JvmStatic
        fun getInstance(): DramaCommonWebView = shared
    }
}
