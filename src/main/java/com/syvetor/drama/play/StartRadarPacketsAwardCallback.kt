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
        radarView.getBigViewDialogOf().setAddBalance(addBalance)
        radarView.getBigViewDialogOf().setGoRunnable(
            StartRadarGoRunnable(
                failFun,
                radarView,
                validCache,
                active,
                showDialogCloseFun,
                addBalance
            )
        )
        radarView.getBigViewDialogOf().setCloseRunnable(
            StartRadarCloseRunnable(
                successFun,
                radarView,
                showDialogCloseFun,
                addBalance,
                validCache,
                active
            )
        )
        radarView.getBigViewDialogOf().xy(boundsArray)
        radarView.getOpenRedPacketCallback()?.invoke(
            addBalance,
            validCache.value.toString(),
            active
        )
        radarView.pauseRadarPlayOf()
        radarView.getBigViewDialogOf().show()
    }
}
