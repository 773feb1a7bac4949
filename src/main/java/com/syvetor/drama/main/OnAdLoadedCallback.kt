/*
 * Handles the fast-ad config that arrives once an ad has loaded. It compares the AdController's ad
 * price with the config's minimum eCPM. It also works out how much of the presenter's timeout is
 * left since the presenter's start time. If the price is high enough, the ad is shown and
 * showAdCallback gets true; otherwise showAdCallback gets false. Either outcome first waits out
 * the remaining time if some is left, and otherwise runs at once.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.drama.a.AdController
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import unnamed.AsyncTaskRunner
import unnamed.Callback2

internal class OnAdLoadedCallback(
    private val dramaA: AdController,
    private val presenter: DramaMainPresenter,
    private val showAdCallback: Callback2<Boolean, Unit>?,
    private val activity: Activity
) : Callback2<UserDataResponse.FastAdConfig?, Unit> {

    override fun invoke(result: UserDataResponse.FastAdConfig?) {
        // A null config or a missing field gives 0.0, so any ad price of zero or more passes the
        // check below.
        val minEcpm = result?.firstAdMinEcpm ?: 0.0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaA.adData.price +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + minEcpm

        val currentTimeMillis = System.currentTimeMillis()
        // Timing comes from the presenter, so its start time must be set before this callback
        // runs; e.g. a timeout of 3000 with a start 1000 ms ago leaves remain = 2000, and the
        // outcome is delayed by that much.
        val timeoutMillis = presenter.timeoutMillis
        val startTimeMillis = presenter.startTimeMillis
        // time still left to wait before the ad result is handed on
        val remain = timeoutMillis - (System.currentTimeMillis() - startTimeMillis)

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            TimeUtils.millis2String(startTimeMillis) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            TimeUtils.millis2String(currentTimeMillis) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + remain +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (dramaA.adData.price >= minEcpm) {
            if (remain > 0) {
                AsyncTaskRunner.runDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaA.adInfo.positionId
                    // The callback learns the outcome before showAd is called with the activity.
                    showAdCallback?.invoke(true)
                    dramaA.showAd(activity)
                }, remain)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaA.adInfo.positionId
                showAdCallback?.invoke(true)
                dramaA.showAd(activity)
            }
        } else {
            if (remain > 0) {
                AsyncTaskRunner.runDelayed({
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    showAdCallback?.invoke(false)
                }, remain)
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                showAdCallback?.invoke(false)
            }
        }
    }
}
