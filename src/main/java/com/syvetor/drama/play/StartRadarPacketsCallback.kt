/*
 * Given an award amount, starts the radar animation with the negation of active, an award callback
 * that holds this state, and a cancel callback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartRadarPacketsCallback(
    private val radarView: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val showDialogCloseFun: () -> Unit
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        radarView.startRadarAnimation(
            !active,
            StartRadarPacketsAwardCallback(radarView, addBalance, validCache, active, showDialogCloseFun),
            StartRadarCancelCallback(radarView)
        )
    }
}
