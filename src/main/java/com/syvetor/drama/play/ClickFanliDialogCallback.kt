/*
 * Takes an added-balance string and arms the double-it dialog with that amount and with close and
 * watch-video runnables that both carry it. It then passes the amount to balanceListener, if one
 * is set, pauses radar playback and shows the dialog.
 */
package com.syvetor.drama.play

internal class ClickFanliDialogCallback(
    private val radarView: RadarRedPacketsView
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        radarView.doubleItDialog.addBalance = addBalance
        radarView.doubleItDialog.closeRunnable =
            ClickFanliCloseRunnable(
                radarView,
                addBalance
            )
        radarView.doubleItDialog.watchVideoRunnable =
            ClickFanliWatchVideoRunnable(
                radarView,
                addBalance
            )
        radarView.balanceListener?.invoke(addBalance)

        radarView.pauseRadarPlay()
        radarView.doubleItDialog.show()
    }
}
