package com.syvetor.drama.play

/**
 * 双倍红包弹窗看视频：看完激励视频后领取红包
 */
internal class ClickFanliWatchVideoRunnable(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        // True reports the watch choice with the balance before the video starts; the listener is
        // optional.
        radarView.clickCallback?.invoke(addBalance, true)
        radarView.startWatchVideo()
    }
}
