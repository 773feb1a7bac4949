/*
 * Receives a function that starts the reward video, shows the loading animation, then asks the
 * presenter to load a red-envelope ad, with loading and result handling wired to two helper
 * callbacks.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean
import unnamed.Callback2

class ApplyRedpackWatchCallback(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: ProgressRedpackBean
) : Callback2<Callback2<String, Unit>, Unit> {

    override fun invoke(startWatchVideoFunctionIt: Callback2<String, Unit>) {
        activity.showLoadingWithAni()
        // The result callback holds the starter function, so the video starts only when a non-null
        // ad result arrives.
        activity.presenter.watchRedEnvelopeAd(progressRedpackBean.dramaSourceType,
            -2,
            RadarRedpackLoadCallback(activity)::invoke,
            WatchRedpackResultCallback(activity, startWatchVideoFunctionIt)::invoke
        )
    }
}
