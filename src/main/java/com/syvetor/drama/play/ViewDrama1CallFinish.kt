/*
 * Refreshes the balance header on the UI thread after an episode's progress is reported.
 */
package com.syvetor.drama.play

import unnamed.AsyncTaskRunner
import unnamed.TwoArgCallback

/**
 * 一集看完（播放进度上报之后）：刷新余额头部，显示看剧所得
 */
internal class ViewDrama1CallFinish(
    private val activity: DramaPlayActivity,
    private val position: Int
) : TwoArgCallback<Boolean, Int, Unit> {
    override fun invoke(isLotteryVersion: Boolean, topTest: Int) {
        AsyncTaskRunner.runInUiThread {
            // No refresh once the activity is destroyed.
            if (!activity.isDestroyed) {
                activity.dramaBalanceView.refresh()
            }
        }
    }
}
