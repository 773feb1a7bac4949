package com.syvetor.drama.play

/**
 * 雷达大红包弹窗结束后清掉放大动画留下的红包、光圈和动画视图
 */
internal class StartRadarCancelCallback(
    private val radarView: RadarRedPacketsView
) : () -> Unit {
    override fun invoke() {
        // Cancels the running zoom animation, if any, before its views are cleared from the
        // container.
        radarView.bigAnimatorSet?.cancel()
        radarView.aniContainer.removeAllViews()
    }
}
