/*
 * Receives the boolean outcome of a movie-ticket unlock and updates the play activity's loading
 * state for the bound episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

/**
 * 电影票解锁结果回调：成功时隐藏加载，失败时提示并回调解锁失败。
 */
class MovieTicketUnlockCallback(
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaItem.Episode
) : Callback2<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Failure also passes the bound episode back to the activity's reward-failure
            // handling.
            activity.dramaRewardArrivedFail(unlockEpisode)
        }
    }
}
