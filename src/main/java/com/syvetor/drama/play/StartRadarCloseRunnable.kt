/*
 * Closing the big radar red-packet dialog runs the success action, then the close action, and only
 * then resumes the radar sweep.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 雷达大红包弹窗关闭：不看视频，雷达继续扫描
 */
internal class StartRadarCloseRunnable(
    private val successFun: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val showDialogCloseFun: () -> Unit,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : (IntArray?) -> Unit {
    override fun invoke(rect: IntArray?) {
        successFun()
        showDialogCloseFun()
        radarView.resumeRadarPlay()
    }
}
