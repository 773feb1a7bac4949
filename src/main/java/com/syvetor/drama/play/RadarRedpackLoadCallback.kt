/*
 * Ends the loading state by hiding the activity's loading view when invoked.
 */
package com.syvetor.drama.play

import unnamed.NoArgCallback

class RadarRedpackLoadCallback(private val activity: DramaPlayActivity) : NoArgCallback<Unit> {
    override fun invoke(): Unit {
        activity.hideLoading()
    }
}
