/*
 * Handles the outcome of the red-envelope ad request started by ApplyRedpackWatchCallback. A null
 * result shows a loading message that hides itself after one second. A non-null string hides the
 * loading, starts the reward video with that string and records it in a red-envelope event. In
 * either case a video status event with code 0 is posted afterwards.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker

class WatchRedpackResultCallback(
    private val activity: DramaPlayActivity, private val startWatchVideoFunctionIt: Callback2<String, Unit>
) : Callback2<String?, Unit> {

    override fun invoke(showScale: String?) {
        if (showScale == null) {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Clearing pending tasks first means that repeated null results leave only the latest
            // one-second hide waiting on the handler.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler.postDelayed({
                activity.hideLoading()
            }, 1000)
        } else {
            activity.hideLoading()
            // The string goes first to the video starter and then to the tracking event; neither
            // step runs when the result is null.
            startWatchVideoFunctionIt.invoke(showScale)
            DramaEventTracker.trackRedpacket(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                showScale
            )
        }
        EventBus.getDefault().post(VideoStatusEvent(0))
    }
}
