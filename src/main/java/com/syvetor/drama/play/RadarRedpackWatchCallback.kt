/*
 * Shows animated loading, then asks the presenter to play a red-envelope ad for the bean's type
 * and the given task type.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RadarRedpack
import unnamed.Callback2
import unnamed.TwoArgCallback

class RadarRedpackWatchCallback(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpack
) : TwoArgCallback<Int, Callback2<String?, Unit>, Unit> {

    override fun invoke(taskType: Int, callback: Callback2<String?, Unit>): Unit {
        activity.showLoadingWithAni()
        // Load completion hides loading; the final result goes to a wrapper that forwards non-null
        // ad info to the caller's callback.
        activity.presenter.watchRedEnvelopeAd(
            radarRedpackBean.type,
            taskType,
            RadarRedpackLoadCallback(activity)::invoke,
            RadarRedpackWatchResultCallback(activity, callback)::invoke
        )
    }
}
