/*
 * Hosts one shared web view as a floating overlay that follows the user from activity to activity,
 * and forwards page changes, playback commands and web events into it as script URLs. show
 * attaches the view only after an asynchronous user-mode check passes. It then registers an
 * activity lifecycle observer once. showOnActivity and revealWebView move the view into the
 * current activity's content root on a short main-thread delay, guarded by the busy flag.
 * Page-change notices that arrive while no page is recorded or a move is in progress are queued in
 * pendingTasks and replayed once revealWebView finishes.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.widget.ViewDetacher
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.DramaPlayEvent
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AsyncTaskRunner
import unnamed.BoolListener
import unnamed.WebViewHelper

class FloatWindow2 : FloatWindowApi {
    /**
     * Holds the single overlay instance; it is created lazily in show and released to null in
     * hide.
     */
    private var webView: DramaOverallWebView? = null
    /**
     * Keeps the lifecycle observer from being registered twice; hide clears it together with the
     * unregistration.
     */
    private var lifecycleRegistered: Boolean = false
    private val lifecycleCallbacks: ActivityLifecycleObserver by lazy {
        ActivityLifecycleObserver(
            this
        )
    }
    private var lastActivityName: String? = null
    /**
     * Insertion-ordered set of every activity the overlay has been shown on; repeated visits add
     * nothing, and hide does not clear it.
     */
    private val activityNames: MutableSet<String> = LinkedHashSet<String>()
    /**
     * Local class name of the activity that currently holds the overlay; empty means no activity
     * yet, which makes onPageChanged queue its work.
     */
    private var currentPageName: String = ""
    /**
     * True while a move between activities is scheduled but not finished; compareAndSet in
     * showOnActivity lets only one move run at a time.
     */
    private val busy: AtomicBoolean = AtomicBoolean(false)
    /**
     * Copy-on-write list, so flushPendingTasks can iterate over a snapshot even if a task adds
     * another entry.
     */
    private val pendingTasks: MutableList<() -> Unit> = CopyOnWriteArrayList<() -> Unit>()
    /**
     * True until the first script evaluation after show or hide, which is delayed by 200 ms; later
     * evaluations run at once.
     */
    private var pageReady = true

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }


    override fun show(activity: Activity) {
        // The keyword check runs inside the user-mode callback, so the view is created only once
        // the mode is known and matches.
        DataCenter.getInstance().getUserMode {
            if (DataCenter.getInstance().containsKeyword(it)) {
                val service = ComponentManager.getInstance().mainService
                service.runOnMain {
                    // The callback can arrive after the activity has died, and adding a view to a
                    // destroyed activity must be avoided.
                    if (activity.isDestroyed) {
                        return@runOnMain
                    }

                    // An existing overlay is reloaded rather than rebuilt, so one web view is
                    // reused across activities.
                    if (webView == null) {
                        webView = DramaOverallWebView(activity)
                    } else {
                        webView?.reload()
                    }
                    showOnActivity(activity)

                    if (!lifecycleRegistered) {
                        lifecycleRegistered = true
                        AppContextHolder.getApplication()
                            ?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                    }
                }
            }
        }
    }

    override fun recordActivity(activity: Activity) {
        lastActivityName = activity::class.simpleName
    }

    override fun onPageChanged(activity: Activity, pageName: String) {
        logDebug(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + busy.get() +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName
        )
        // A page change is queued if no page is recorded yet or a move is running. For example,
        // revealWebView calls this while busy is still true, so the injection waits until
        // flushPendingTasks runs it.
        if (currentPageName.isEmpty() || busy.get()) {
            pendingTasks.add { injectPageChange(activity, pageName) }
        } else {
            injectPageChange(activity, pageName)
        }
    }

    /**
     * Runs a decoded script in the web view only when the paused activity is the one currently
     * holding the overlay.
     */
    override fun onActivityPaused(activity: Activity) {
        if (isCurrentPage(activity)) {
            val webView = webView?.webView
            if (webView != null) {
                try {
                    val script = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    webView.loadUrl(script)
                    SensorsDataAutoTrackHelper.loadUrl2(webView, script)
                    reportJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject())
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            }
        }
    }

    /**
     * Tears the overlay down and resets the per-session flags, so the next show creates a fresh
     * view and registers the observer again.
     */
    override fun hide() {
        webView?.let { ViewDetacher.detach(it) }
        webView?.webView?.destroy()
        webView = null
        currentPageName = ""
        pageReady = true
        lifecycleRegistered = false
        AppContextHolder.getApplication()?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun reloadWebPage() {
        val webView = webView?.webView
        if (webView != null) {
            try {
                val script = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                webView.loadUrl(script)
                SensorsDataAutoTrackHelper.loadUrl2(webView, script)
                reportJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject())
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Maps two decoded action strings to play events 0 and 1. The event is posted only while the
     * overlay sits on DramaPlayActivity; contains is used because currentPageName holds a local
     * class name, not a simple name.
     */
    override fun onPlaybackAction(action: String) {
        if (action == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val playActivityName = DramaPlayActivity::class.simpleName
            if (playActivityName != null && currentPageName.contains(playActivityName)) {
                EventBus.getDefault().post(DramaPlayEvent(0))
            }
        } else if (action == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val playActivityName = DramaPlayActivity::class.simpleName
            if (playActivityName != null && currentPageName.contains(playActivityName)) {
                EventBus.getDefault().post(DramaPlayEvent(1))
            }
        }
    }

    override fun isPageTracked(activity: Activity): Boolean {
        return activityNames.contains(activity.localClassName)
    }

    /**
     * If busy is already set, the call does nothing, so a second show during a pending move is
     * dropped rather than queued.
     */
    private fun showOnActivity(activity: Activity) {
        logDebug(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity)

        if (busy.compareAndSet(false, true)) {
            val view = webView
            if (view != null) {
                val root = activity.findViewById<View>(Window.ID_ANDROID_CONTENT)
                // The view is already in this activity's root, so the flag is released and nothing
                // is moved or delayed.
                if (root is ViewGroup && view.parent == root) {
                    busy.set(false)
                    return
                }

                // Detaching from the previous activity's root is required before addView, since a
                // view can have only one parent.
                ViewDetacher.detach(webView)
                view.webView?.onPause()
            }

            // Clearing every message on the handler cancels an earlier reveal that has not yet
            // run, so only the latest activity receives the view.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed(
                { revealWebView(activity) },
                10L
            )
        }
    }

    private fun revealWebView(activity: Activity) {
        val root = activity.findViewById<View>(Window.ID_ANDROID_CONTENT)
        if (root is ViewGroup) {
            // Each reveal adds the view, resumes it, disables back-press handling and fades it in
            // from alpha 0 to 1.
            val logicShow = {
                logDebug(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                webView?.let {
                    it.backPressEnabled = false
                    root.addView(it)
                    it.webView?.onResume()
                    it.animate()?.cancel()
                }
                logDebug(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                webView?.alpha = 0f
                webView?.animate()?.cancel()
                logDebug(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                webView?.animate()?.alpha(1f)?.start()
            }
            logicShow()
        }
        // Recorded before onPageChanged is called, so isCurrentPage is true for this activity when
        // the queued injection runs.
        currentPageName = activity.localClassName
        val activityName = activity::class.simpleName
        // Compares the simple name with the one saved by recordActivity; a match means this page
        // was already announced and no change is sent.
        if (activityName != lastActivityName) {
            onPageChanged(activity, activity.javaClass.simpleName)
        }
        activityNames.add(activity.localClassName)
        // busy is released before the flush, so the replayed onPageChanged calls inject directly
        // instead of queueing again.
        busy.set(false)
        flushPendingTasks()
    }

    /**
     * Builds a log description and, for the current activity, sets a callback on the overlay; the
     * script runs only when that callback reports true.
     */
    private fun injectPageChange(activity: Activity, pageName: String) {
        var desc =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.webView +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.webView?.webView
        logDebug(desc)
        if (isCurrentPage(activity)) {
            webView?.callback = object : BoolListener<Boolean> {
                override fun onResult(result: Boolean?) {
                    if (result != null && result) {
                        // The first true result after show or hide waits 200 ms before evaluating;
                        // pageReady is cleared inside the delayed block, so results that arrive
                        // before it runs are also delayed.
                        if (pageReady) {
                            AsyncTaskRunner.runDelayed({
                                evaluateScript(pageName)
                                pageReady = false
                            }, 200L)
                        } else {
                            evaluateScript(pageName)
                        }
                    }
                }
            }
        }
    }

    private fun isCurrentPage(activity: Activity): Boolean =
        currentPageName == activity.localClassName

    /**
     * Runs the queued page changes in insertion order, then empties the whole list.
     */
    private fun flushPendingTasks() {
        if (!pendingTasks.isEmpty()) {
            pendingTasks.forEach { it.invoke() }
            pendingTasks.clear()
        }
    }

    /**
     * Wraps the page name in a JSON object and sends it as a script URL, then logs the formatted
     * JSON.
     */
    private fun evaluateScript(activityName: String) {
        // 核心逻辑：调用 WebView 中的 JavaScript 脚本
        val webView = webView?.webView
        if (webView != null) {
            try {
                val info = JSONObject()
                info.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityName)
                val scriptEvent = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info + ")"
                webView.loadUrl(scriptEvent)
                SensorsDataAutoTrackHelper.loadUrl2(webView, scriptEvent)
                reportJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info)
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Packs state, event and code into one JSON object placed between two decoded strings; it
     * returns silently when no inner web view exists.
     */
    override fun notifyWebEvent(code: Int, state: Int, event: String) {
        val webView = webView?.webView ?: return
        try {
            val info = JSONObject()
            info.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), state)
            info.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
            info.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
            val body = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            webView.loadUrl(body)
            SensorsDataAutoTrackHelper.loadUrl2(webView, body)
            logDebug(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    override fun evaluateInWebView(): Boolean {
        val view = webView
        // backPressEnabled is set to false on every reveal, so this returns false unless other
        // code turns it back on.
        if (view == null || !view.backPressEnabled) {
            return false
        }

        val target = view.webView ?: return false

        return try {
            // A failed cast to BaseWebView or any error during evaluation is caught and reported
            // as false.
            WebViewHelper.evaluateJs(target as BaseWebView, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            true
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * Formats the object with indentation for logging only; because logDebug discards its message,
     * the formatted result has no effect.
     */
    private fun reportJson(orientation: String, info: JSONObject) {
        val json = JsonUtils.formatJson(info.toJSONString())
        logDebug(orientation + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json)
    }

    private fun logDebug(message: String) {
        // No-op: debug output is switched off.
    }

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
