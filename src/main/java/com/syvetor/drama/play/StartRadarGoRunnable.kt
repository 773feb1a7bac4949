/*
 * Runs the fail action, reports the go choice with the balance, cache value and active flag, then
 * starts the big video with the close action.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 雷达大红包弹窗的按钮：看激励视频领取红包
 */
internal class StartRadarGoRunnable(
    private val failFun: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(rect: IntArray?) {
        failFun()
        // The cache value is sent as text.
        radarView.goVideoCallback?.invoke(addBalance, validCache.value.toString(), active)
        radarView.startWatchBigVideo(validCache, active, showDialogCloseFun)
    }
}
