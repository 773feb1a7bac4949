/*
 * Reports the button with true, closes the dialog, then flies the red packet from the rect and
 * adds the award to the balance.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.Callback2

/**
 * 返利红包领取成功弹窗的按钮：红包从弹窗飞入余额，余额加上领到的数额
 */
internal class WatchBigVideoGoRunnable(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showDialogCloseFun: () -> Unit,
    private val awardNumber: String
) : Callback2<IntArray?, Unit> {
    override fun invoke(rect: IntArray?) {
        radarView.watchCallback?.invoke(awardNumber, true)
        showDialogCloseFun()
        // The rect may be null; it is passed on unchanged.
        radarView.doubleItSuccessRedEnvelopeViewDone(rect, awardNumber)
    }
}
