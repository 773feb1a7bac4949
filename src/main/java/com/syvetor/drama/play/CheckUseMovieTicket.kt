/*
 * Chooses how a locked episode is opened once the membership check answers.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import unnamed.AsyncTaskRunner
import unnamed.Callback2

/**
 * 选到一集锁住的剧集：会员直接解锁；否则用影票解锁
 */
internal class CheckUseMovieTicket(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : Callback2<Boolean, Unit> {
    override fun invoke(isMember: Boolean) {
        // Both branches touch the activity, so they are posted to the UI thread.
        AsyncTaskRunner.runInUiThread {
            if (isMember) {
                activity.dramaRewardArrived(episode, null)
            } else {
                activity.checkUseMovieTicket(episode)
            }
        }
    }
}
