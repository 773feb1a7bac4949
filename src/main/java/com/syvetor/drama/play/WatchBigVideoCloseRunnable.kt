/*
 * Reports the close with false, closes the dialog, then flies the red packet from the given rect
 * and adds the award to the balance.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.Callback2

/**
 * 返利红包领取成功弹窗的关闭：红包从弹窗飞入余额，余额加上领到的数额
 */
internal class WatchBigVideoCloseRunnable(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showDialogCloseFun: () -> Unit,
    private val awardNumber: String
) : Callback2<IntArray?, Unit> {
    override fun invoke(rect: IntArray?) {
        // WatchBigVideoGoRunnable does the same with true.
        radarView.watchCallback?.invoke(awardNumber, false)
        showDialogCloseFun()
        radarView.doubleItSuccessRedEnvelopeViewDone(rect, awardNumber)
    }
}
