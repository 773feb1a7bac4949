/*
 * Connects drama-specific behaviour to the main screen's lifecycle hooks and layout choices, and
 * is found through ARouter by its route path. Main-activity callbacks share state through its
 * fields. onMainActivityIntent stores a route URL, which onMainActivityResume posts once as a
 * sticky EventBus event. onMainResumed stores the active timestamp and schedules a delayed
 * notification call, which onMainPaused cancels before trying to open the inner buy page. That
 * jump runs a chain of async checks, then compares the time since the stored timestamp with a
 * group interval. Audit mode from AppConfigStore changes which fragment is built, which compliance
 * value is reported and which features are on.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.syh.bean.SyhConfig
import com.syvetor.basis.utils.AppConfigStore
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.StatusBarHelper
import com.syvetor.basis.utils.TimeFormatter
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.debugtools.model.DebugModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AppBuildConfig
import unnamed.AppPreferences
import unnamed.ComplianceReporter
import unnamed.DelayedTaskScheduler
import unnamed.DeviceRomChecker
import unnamed.DramaInitializer
import unnamed.DramaMainStickyHandler
import unnamed.PermissionCallback
import unnamed.TabConfig
import unnamed.TaskCallback

/**
 * ARouter resolves this service by the path below, so callers get it through the router and never
 * construct it themselves.
 */
@Route(path = "/main_business/service/main")
class DramaMainBusinessService : SensorMainBusinessService() {

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Set in onMainPaused and cleared in onMainResumed; the delayed dismiss subscription checks
     * it, so a post that fires after a pause does nothing.
     */
    private var paused = false
    /**
     * While true, jumpToDramaInnerBuyActivity returns at once, so pauses during the launch phase
     * never open the buy page; only running cancelTask clears it.
     */
    private var jumpScheduled = false
    /**
     * Read from the activity's intent in onMainActivityIntent; while it is null, a resume posts no
     * sticky event.
     */
    private var routeUrl: String? = null
    /**
     * Makes sure each stored route is posted at most once, however many resumes follow;
     * onMainActivityIntent resets it.
     */
    private var stickyPosted = false
    /**
     * Handed out by getPendingCallback. Running it clears jumpScheduled and this field, then tries
     * the jump, so a later interceptLaunch builds a new one.
     */
    private var cancelTask: TaskCallback? = null

    /**
     * Main-looper handler shared by onMainResumed and onMainPaused;
     * removeCallbacksAndMessages(null) drops every pending post on it, and the only posts it gets
     * are the dismiss subscriptions.
     */
    private val openNotificationNotifyMaxHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Returning true takes over the launch: the default page opens after 100 ms on the UI thread.
     * The callback is built only when none exists, so repeated calls keep the same instance.
     */
    override fun interceptLaunch(): Boolean {
        if (cancelTask == null) cancelTask = TaskCallback { jumpScheduled = false; cancelTask = null; jumpToDramaInnerBuyActivity() }
        DelayedTaskScheduler.runOnUiThreadDelayed({ openDefaultPage() }, 100L)
        // Stays set until whoever gets the callback from getPendingCallback runs it.
        jumpScheduled = true  // mark jump scheduled
        return true
    }

    /**
     * Makes the status bar visible first, then transparent, so content can draw behind it.
     */
    override fun setTranslucentStatusBar(activity: Activity) { BarUtils.setStatusBarVisibility(activity, true); BarUtils.transparentStatusBar(activity) }
    /**
     * The pending dismiss subscription is dropped before the jump attempt; the jump itself checks
     * jumpScheduled and its own conditions again.
     */
    override fun onMainPaused() { paused = true; openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null); jumpToDramaInnerBuyActivity() }
    /**
     * The posted block reads routeUrl on a later main-loop turn, not at resume time, and
     * stickyPosted is set before it runs. The event is sticky, so subscribers that register later
     * still receive it.
     */
    override fun onMainActivityResume(activity: Activity?) { if (stickyPosted) return; Handler(Looper.getMainLooper()).post { if (routeUrl != null) EventBus.getDefault().postSticky(DramaMainStickyHandler(routeUrl!!)) }; stickyPosted = true }
    /**
     * Returns a decoded extra only when the build channel equals a decoded channel name; every
     * other channel gets an empty string.
     */
    override fun getChannelExtra(): String = if (AppBuildConfig.channel == StringDecoder.decode(byteArrayOf(), byteArrayOf())) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else ""
    override fun initDrama() { DramaInitializer.initialize() }
    /**
     * In audit mode the notification is refreshed. A stored stats record with totalCount above
     * zero marks the user as not new, and the visit stats are reset in every case, so the next
     * session starts counting from zero.
     */
    override fun onMainActivityDestroy(activity: Activity?) { if (AppConfigStore.getInstance().isAuditMode()) DramaNotificationManagement.getInstance().refreshNotification(); AppPreferences.readStatsRecord().let { if (it != null && it.totalCount > 0) UserUtil.setNewUser(false) }; AppPreferences.resetVisitStats() }
    /**
     * True only when the device is in ROM group A and the build channel equals the decoded name.
     */
    override fun isSpecialRomChannel(): Boolean { return DeviceRomChecker.isMatchingRomGroupA(AppContextHolder.getContext()) && AppBuildConfig.channel.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()))  }

    override fun shouldShowGuide(): Boolean { return false }
    /**
     * With no nested object, nothing changes. The enabled flag defaults to true when its key is
     * missing. Then exactly one of three compliance values is reported: audit mode and enabled,
     * audit mode and disabled, or not in audit mode.
     */
    override fun handleUserGroupSwitch(json: JSONObject?) {
        json?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { ugJson ->
            val manager = UserGroupTestManager.instance
            manager.isEnabled = (ugJson.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true))
            if (AppConfigStore.getInstance().isAuditMode()) {
                if (manager.isEnabled) {
                    ComplianceReporter.reportComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    ComplianceReporter.reportComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf())) } } else ComplianceReporter.reportComplianceDegree(StringDecoder.decode(byteArrayOf(), byteArrayOf())); } }

    override fun getDebugModel(): DebugModel? = DramaDebug.createDebugModel()
    /**
     * The value is ignored: every feature counts as enabled except in audit mode.
     */
    override fun isFeatureEnabled(value: String?) : Boolean { return !AppConfigStore.getInstance().isAuditMode() }
    override fun shouldInterceptBack(): Boolean { return false }
    /**
     * Gives only true or null, never false. For product 275, the first channel needs ROM group B
     * or D and two other channels need group B. For 274, one channel plus group B is required.
     * Example: product 274 on a device outside group B gets null.
     */
    override fun getRomSwitch(): Boolean? {
        return when (AppBuildConfig.productId) {
            275 -> when (AppBuildConfig.channel) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> if (DeviceRomChecker.isMatchingRomGroupB(AppContextHolder.getContext())) { true } else if (DeviceRomChecker.isMatchingRomGroupD(AppContextHolder.getContext())) { true } else null
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> if (DeviceRomChecker.isMatchingRomGroupB(AppContextHolder.getContext())) { true } else null
                else -> null
            }
            274 -> if (AppBuildConfig.channel == StringDecoder.decode(byteArrayOf(), byteArrayOf()) && DeviceRomChecker.isMatchingRomGroupB(AppContextHolder.getContext())) { true } else null
            else -> null
        }
    }
    /**
     * Each of the nine tags is read with "" as its default; if the nested object is missing, no
     * setter runs and earlier tags stay as they were.
     */
    override fun handleUserGroupTags(json: JSONObject?) {
        json?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { ugJson ->
            UserGroupTestManager.instance.apply {
                setCampaignTag(ugJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                setUserTag(ugJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                setAbTestGroup(ugJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                setVersionTag(ugJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                setCohortTag(ugJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                setSourceTag(ugJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                setRegionTag(ugJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                setSessionId(ugJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
                setDeviceTag(ugJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ""))
            }
        } }
    /**
     * No per-tab fragment is built here; tab content comes through createMainFragment.
     */
    override fun createTabFragment(tab: TabConfig?): LayoutBaseFragment? = null
    override fun createMainFragment(activity: Activity?, tab: TabConfig?, callback: IMainBusinessService.FragmentCallback?) {
        // In audit mode the default fragment replaces the configured tab
        if (AppConfigStore.getInstance().isAuditMode()) {
            // The callback fires only when the result is a LayoutBaseFragment and a callback was
            // given; otherwise the method returns without reporting anything.
            val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation()
            if (fragment is LayoutBaseFragment && callback != null) {
                callback.onFragmentCreated(fragment)
            }
            return
        }
        // A null tab or a null route ends the method without calling the callback.
        tab?.apply { val route = route ?: return
            // Routes starting with either prefix are wrapped: a fixed fragment path gets the full
            // route as a string extra. Any other route is parsed as a URI and navigated to
            // directly.
            if (route.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf())) || route.startsWith(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                val drmainfragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), tab.route)
                    .navigation()
                if (drmainfragment is LayoutBaseFragment && callback != null) {
                    callback.onFragmentCreated(drmainfragment)
                }
            }else {
                val fragment = ARouter.getInstance()
                    .build(Uri.parse(tab.route))
                    .navigation()
                if (fragment is LayoutBaseFragment && callback != null) {
                    callback.onFragmentCreated(fragment)
                }
            } }
    }

    override fun setSyhConfig(config: SyhConfig?) {}
    /**
     * Null before interceptLaunch runs, and again after the callback has run.
     */
    override fun getPendingCallback(): TaskCallback? { return cancelTask }
    override fun onMainTabsReady() {}
    override fun isExtraEnabled(): Boolean { return false }
    override fun setMainVisible(visible: Boolean) {}
    override fun showDialog(activity: Activity?, onConfirm: Runnable?, onCancel: Runnable?) {}
    /**
     * onRequestPermission fires before the request. onReject delegates to onAllow, so the caller
     * gets onPermissionReady whether the user allows or rejects.
     */
    override fun checkPermission(callback: PermissionCallback?) {
        if (DramaCheckPermissionActivity.needRequestPermission(AppContextHolder.getContext())) {
            callback?.onRequestPermission()
            DramaCheckPermissionActivity.requestPermission(object : DramaCheckPermissionActivity.DramaPermissionCallback {
                override fun onAllow() {

                    callback?.onPermissionReady()
                }
                override fun onReject() = onAllow()
            })
        } else callback?.onPermissionReady()
    }

    override fun isMainEnabled(): Boolean = true

    override fun getDefaultSwitch(): Boolean? = null

    override fun onMainReady() {
    }

    override fun onMainActivityIntent(activity: Activity?, intent: Intent?) {
        stickyPosted = false
        // The URL comes from the activity's current intent, not from the intent parameter;
        // clearing stickyPosted just above lets the next resume post it.
        routeUrl = activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onMainActivityStop(activity: Activity?) {
    }

    override fun init(context: Context?) {
    }

    override fun onMainActivityCreate(activity: Activity?, bundle: Bundle?) {
    }

    /**
     * Hides the status bar and paints the navigation bar white from the color resource.
     */
    override fun setWhiteStatusBar(activity: Activity) {
        StatusBarHelper.init(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    override fun onMainResumed() {
        paused = false
        if (AppConfigStore.getInstance().isInnerBuyEnabled()) {
            // Clearing first means quick repeated resumes leave only one 5000 ms post pending.
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            openNotificationNotifyMaxHandler.postDelayed({ if (!paused) DramaNotificationManagement.getInstance().subscribeDismiss() }, 5000L)
        }
        val now = System.currentTimeMillis()
        val nowLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeFormatter.format(now)
        // This stored time is the last active time that jumpToDramaInnerBuyActivity later measures
        // from.
        AppPreferences.setTimestamp(now)
    }

    // Opens the inner buy page once the configured interval since the last active time has passed
    private fun jumpToDramaInnerBuyActivity() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Ends here while the launch callback is still pending.
        if (jumpScheduled) return
        if (AppConfigStore.getInstance().isInnerBuyEnabled()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // The checks run as nested async callbacks: inner buy is available, a group id
            // resolves, and nothing has been purchased yet. Each step runs only if the one before
            // it passes.
            DataCenter.getInstance().checkInnerBuyAvailable { available ->
                if (available) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (UserGroupTestManager.instance.resolveGroupId()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DataCenter.getInstance().checkHasPurchased { hasPurchase ->
                            if (!hasPurchase) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val lastActiveTime = AppPreferences.getTimestamp()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val lastActiveLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeFormatter.format(lastActiveTime)
                                // The group id serves as the wait interval in minutes.
                                val intervalMinutes = UserGroupTestManager.instance.getGroupId()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val intervalLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intervalMinutes
                                val currentTime = System.currentTimeMillis()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val currentTimeLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeFormatter.format(currentTime)
                                // Example: an interval of 30 gives 30*60*1000 = 1,800,000 ms. If
                                // the last active time is 10:00, a pause at 10:31 passes and a
                                // pause at 10:20 does not.
                                if (currentTime - lastActiveTime >= intervalMinutes * 60 * 1000) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    // Navigation waits until the main service is ready and then
                                    // moves to the UI thread.
                                    ComponentManager.getInstance().getMainService().runWhenReady {
                                        DelayedTaskScheduler.runOnUiThread {
                                            // Skipped when the buy activity is already in the
                                            // stack, so repeated pauses never stack duplicates.
                                            if (!ActivityUtils.isActivityExistsInStack(DramaInnerBuyActivity::class.java)) {
                                                val activityList = ActivityUtils.getActivityList()
                                                // Prefer the activity below the top one
                                                val activity = if (activityList.isNotEmpty()) {
                                                    // With a single activity, that one is used; with an
                                                    // empty list, navigation gets a null context.
                                                    if (activityList.size > 1) activityList[activityList.size - 2] else activityList[0]
                                                } else null
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                ARouter.getInstance()
                                                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    .navigation(activity)
                                            }
                                        }
                                    }
                                }
                            } else {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * withTransition(0, 0) opens the page with no animation; no context is passed to navigation.
     */
    private fun openDefaultPage() {
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withTransition(0, 0)
            .navigation()
    }

}
