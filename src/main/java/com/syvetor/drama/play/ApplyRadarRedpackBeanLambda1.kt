/*
 * Passes the presenter's current track id to the callback it is invoked with.
 */
package com.syvetor.drama.play

import unnamed.Callback2

class ApplyRadarRedpackBeanLambda1 (private val activity: DramaPlayActivity) : Callback2<Callback2<String, Unit>, Unit> {

    override fun invoke(callback: Callback2<String, Unit>) {
        // A null track id becomes "", so the callback never receives null.
        val trackId: String = activity.presenter.currentTrackId() ?: ""
        callback.invoke(trackId)
    }

}
