package com.syvetor.drama.play

/**
 * 双倍红包弹窗关闭：放弃看视频，雷达继续扫描
 */
internal class ClickFanliCloseRunnable(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : () -> Unit {
    override fun invoke() {
        // False tells the click listener the video was declined; both listeners are optional and
        // skipped when unset.
        radarView.clickCallback?.invoke(addBalance, false)
        radarView.closeListener?.invoke()
        radarView.resumeRadarPlay()
    }
}
