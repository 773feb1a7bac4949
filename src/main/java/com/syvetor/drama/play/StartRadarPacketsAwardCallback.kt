/*
 * Called with bounds and two outcome callbacks, this sets the big view dialog's amount and its go
 * and close runnables, positions the dialog from the bounds and reports the opening through
 * openRedPacketCallback. It then pauses radar playback and shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartRadarPacketsAwardCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showDialogCloseFun: () -> Unit
) : (
    IntArray,
    () -> Unit,
    () -> Unit
) -> Unit {
    override fun invoke(
        boundsArray: IntArray,
        successFun: () -> Unit,
        failFun: () -> Unit
    ) {
        radarView.bigViewDialog.addBalance = addBalance
        // Each runnable carries one of the caller's outcomes: failFun goes to the go runnable and
        // successFun goes to the close runnable.
        radarView.bigViewDialog.goRunnable =
            StartRadarGoRunnable(
                failFun,
                radarView,
                validCache,
                active,
                showDialogCloseFun,
                addBalance
            )
        radarView.bigViewDialog.closeRunnable =
            StartRadarCloseRunnable(
                successFun,
                radarView,
                showDialogCloseFun,
                addBalance,
                validCache,
                active
            )
        radarView.bigViewDialog.xy(boundsArray)
        // The cache value is sent as a string with the amount and the active flag; nothing is sent
        // when openRedPacketCallback is null.
        radarView.openRedPacketCallback?.invoke(
            addBalance,
            validCache.value.toString(),
            active
        )
        radarView.pauseRadarPlay()
        radarView.bigViewDialog.show()
    }
}
