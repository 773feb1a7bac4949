/*
 * Wraps a caller's ad callback so the loading view is resolved first, then passes the same
 * controller, or null, on unchanged.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.AdController
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

/**
 * 广告请求结果回调：
 *   if(ad==null){ showLoadingAutoHide + readyCallback.invoke(null) }
 *   else              { hideLoading + readyCallback.invoke(ad) }
 */
class RadarRedpackReadyShowCallback(
    private val activity: DramaPlayActivity,
    private val readyCallback: Callback2<AdController?, Unit>
) : Callback2<AdController?, Unit> {
    override fun invoke(ctrl: AdController?) {
        if (ctrl == null) {
            // With no ad, a self-hiding decoded message replaces the loading view, and the caller
            // is still invoked with null.
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            readyCallback.invoke(null)
        } else {
            activity.hideLoading()
            readyCallback.invoke(ctrl)
        }
    }
}
