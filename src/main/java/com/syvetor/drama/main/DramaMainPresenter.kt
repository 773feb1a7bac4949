/*
 * Runs the main drama screen's startup logic and the new-user interstitial ad, and passes the
 * results to the view. The operate mode from OperateModeUtil picks which DataCenter or UserUtil
 * request runs, and each request gets a callback object that holds this presenter. The ad path is
 * a race: startTimeoutTimer arms a timer from the ad config, and loadAndShowNewUserInnerScreenAd
 * requests the ad. Both sides take the shared lock and check each other's flag, so whichever runs
 * first under the lock blocks the other's main action. destroy clears view, so later view calls
 * become no-ops.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.basis.componentprovider.store.AdLoadListener
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean
import com.syvetor.drama.a.AdController
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppPreferences
import unnamed.BasePresenter
import unnamed.DelayedTaskScheduler

class DramaMainPresenter : BasePresenter {
    var view: DramaMainView? = null
    /**
     * Despite its name, this is set true when the timeout timer fires, and the ad listeners then
     * skip their load or fail handling.
     */
    private val innerScreenAdLoaded = AtomicBoolean(false)
    private var timeoutDisposable: Disposable? = null
    /**
     * Set true by the ad load and fail listeners, after which the timer skips timeoutCallback; it
     * is reset only in init, not in startTimeoutTimer.
     */
    private val callbackFinished = AtomicBoolean(false)
    private val lock = Any()
    /**
     * Used only by onAdFailed to work out how much of the timeout is left; startTimeMillis must be
     * set by the caller before the ad is requested, because at 0 the remaining time goes negative
     * and the failure is reported at once.
     */
    internal var timeoutMillis: Long = 3000
    internal var startTimeMillis: Long = 0


    override fun pause() {

    }

    override fun resume() {

    }

    init {
        innerScreenAdLoaded.set(false)
        callbackFinished.set(false)
        startTimeMillis = 0
    }

    /**
     * Disposes any earlier timer first so only one is pending, and a missing config gives a
     * timeout of 0 seconds, which still arms an immediate timer.
     */
    internal fun startTimeoutTimer(timeoutCallback: (() -> Unit)?) {
        innerScreenAdLoaded.set(false)
        timeoutDisposable?.dispose()
        DataCenter.getInstance().getAdConfig {
            val timeout = it?.firstAdTimeoutSec ?: 0.0
            if (timeout >= 0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val copyInnerScreenTimeoutTime = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + timeout + ""

                // The config value is in seconds, so 2.5 becomes a 2500 ms timer, which by RxJava
                // default fires on the computation scheduler, not the main thread.
                timeoutDisposable = Observable.timer((timeout * 1000).toLong(), TimeUnit.MILLISECONDS)
                    .subscribe { it ->
                        synchronized(lock) {
                            if (!callbackFinished.get()) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                timeoutCallback?.invoke()
                            }
                            // Set even when timeoutCallback was skipped, so an ad result arriving
                            // after this point is ignored.
                            innerScreenAdLoaded.set(true)
                        }
                    }
            }
        }
    }

    /**
     * 查询新用户状态
     */
    private fun queryNewUserState(callback: ((Boolean) -> Unit)?) {
        DataCenter.getInstance().addObserver(NewUserTipCallback(this))
    }

    fun checkNewUserTip() {
        queryNewUserState { it: Boolean ->
            view?.showNewUserTip(it)
        }
    }

    fun cancelTimeout() {
        timeoutDisposable?.dispose()
    }


    /**
     * Only mode 4 does anything here, checking the new-user red pocket and passing the result to
     * FloatWindowResultHandler; modes 1 to 3 and any other value do nothing.
     */
    fun checkShowFloatWindow() {
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                1 -> {
                }
                2 -> {
                }
                3 -> {
                }
                4 -> {
                    UserUtil.checkNewUserRedPocket(FloatWindowResultHandler(this)::invoke)
                }
            }

        }

    }

    /** The membership page closed without a purchase: the new-user flow goes on with the tip check. */
    fun onInnerBuyPageClosed() {
        checkNewUserTip()
    }

    fun showRedPocketDialog() {
        view?.showNewUserRedPocketDialog()
    }


    fun checkProLoadDramaA(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode(ProLoadCodeHandler(activity)::invoke)
    }


    /**
     * Each mode starts a different first step, and every path hands control to an asynchronous
     * callback object that continues the flow.
     */
    fun startMainFlow(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode { mode ->
            when (mode) {
                1 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DataCenter.getInstance().requestUserStatus(MainFlowTopCallback(this, activity))
                }

                2 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // If the stored date is today, member info is skipped and the tip check runs
                    // directly; otherwise member info is requested first.
                    if (AppPreferences.isDateToday()) {
                        checkNewUserTip()
                    } else {
                        DataCenter.getInstance().requestMemberInfo(
                            MainFlowMemberCallback(this)
                        )
                    }

                }

                3 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    checkNewUserTip()

                }

                4 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    UserUtil.checkNewUserRedPocket(MainFlowUserCallback(this))
                }
            }
        }

    }

    /**
     * The same flag goes to both callbacks, so either outcome knows whether to show an error.
     */
    fun receiveAward(isShowErrorMessage: Boolean = false) {
        DataCenter.getInstance().receiveNewUserAward(
            ReceiveAwardSuccessCallback(isShowErrorMessage, this),
            ReceiveAwardFailureCallback(isShowErrorMessage, this)
        )
    }

    fun requestTab() {
        // Each observer notification triggers a fresh drama source lookup, carrying the sourceType
        // from that notification.
        DataCenter.getInstance().addObserver { _, sourceType ->
            DataCenter.getInstance().getDramaSourceType(RequestTabCallback(this, sourceType))
        }
    }

    override fun destroy() {
        view = null
    }

    /**
     * 加载并展示新用户插屏广告
     */
    internal fun loadAndShowNewUserInnerScreenAd(
        activity: Activity,
        adUnitId: String,
        callback: ((Boolean) -> Unit)?,
        timeoutCallback: (() -> Unit)?
    ) {
        val request = LoadRequestBean().apply {
            this.setActivity(activity)
            this.setPositionId(adUnitId)
        }
        // The listener must be attached before requestAd at the end of this method, so no load
        // result is missed.
        val adController = AdController(request)
        adController.setListener(object : AdLoadListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // This is the same lock the timeout timer uses, so a load and a timer firing
                // cannot interleave.
                synchronized(lock) {
                    // The timer has not fired, so it is cancelled and the ad config is fetched,
                    // letting OnAdLoadedCallback show the ad and report through callback.
                    if (!innerScreenAdLoaded.get()) {
                        cancelTimeout()
                        DataCenter.getInstance().getAdConfig(
                            OnAdLoadedCallback(
                                adController,
                                this@DramaMainPresenter,
                                callback,
                                activity
                            )
                        )
                    }
                    // This tells a timer that is still pending to skip timeoutCallback.
                    callbackFinished.set(true)
                }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // This runs outside the lock and ignores both flags, so closing a shown ad always
                // continues the flow.
                timeoutCallback?.invoke()
            }

            override fun onAdFailed(s: String?) {
                super.onAdFailed(s)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val failMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                synchronized(lock) {
                    if (!innerScreenAdLoaded.get()) {
                        cancelTimeout()
                        val endTime = System.currentTimeMillis()
                        // For example, with timeoutMillis 3000 and a failure 1200 ms after
                        // startTimeMillis, the remaining time is 1800.
                        var remainingTime =
                            timeoutMillis - (System.currentTimeMillis() - startTimeMillis)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val timeMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                TimeUtils.millis2String(startTimeMillis) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                TimeUtils.millis2String(endTime) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + remainingTime +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // The failure is held back until the full timeout has passed, so
                        // callback(false) comes no earlier than timeoutMillis after the start; if
                        // the time is already used up, it runs at once.
                        if (remainingTime > 0) {
                            DelayedTaskScheduler.runDelayed({
                                callback?.invoke(false)
                            }, remainingTime)
                        } else {
                            callback?.invoke(false)
                        }
                    }
                    callbackFinished.set(true)
                }
            }
        })
        adController.requestAd()
    }
}
