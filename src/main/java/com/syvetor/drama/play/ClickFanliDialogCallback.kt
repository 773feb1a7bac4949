package com.syvetor.drama.play

internal class ClickFanliDialogCallback(
    private val radarView: RadarRedPacketsView
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        radarView.getDoubleItDialogOf().setAddBalance(addBalance)
        radarView.getDoubleItDialogOf().setCloseRunnable(
            ClickFanliCloseRunnable(
                radarView,
                addBalance
            )
        )
        radarView.getDoubleItDialogOf().setWatchVideoRunnable(
            ClickFanliWatchVideoRunnable(
                radarView,
                addBalance
            )
        )
        radarView.balanceListener?.invoke(addBalance)

        radarView.pauseRadarPlayOf()
        radarView.getDoubleItDialogOf().show()
    }
}
