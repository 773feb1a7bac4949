/*
 * Settles loading after a red-envelope ad watch, forwards any ad info, then posts a play event.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2

class RadarRedpackWatchResultCallback(
    private val activity: DramaPlayActivity,
    private val startWatchVideoFunction: Callback2<String?, Unit>
) : Callback2<String?, Unit> {

    override fun invoke(adInfo: String?): Unit {
        if (adInfo == null) {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Dropping every pending task on this handler means only the newest hide runs, 1000 ms
            // after the latest failure.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler.postDelayed({ activity.hideLoading() }, 1000)
        } else {
            activity.hideLoading()
            startWatchVideoFunction.invoke(adInfo)
        }
        // Posted for both null and non-null results.
        EventBus.getDefault().post(DramaPlayEvent(0))
    }
}
