/*
 * Decides how a locked episode the player asks for is opened, once the member check answers.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import unnamed.AsyncTaskRunner
import unnamed.Callback2

/**
 * 播放器要求解锁一集：会员直接解锁；否则看激励视频，看完领影票解锁
 */
internal class ShowAdIfNeeded(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : Callback2<Boolean, Unit> {
    override fun invoke(isMember: Boolean) {
        AsyncTaskRunner.runInUiThread {
            if (isMember) {
                activity.dramaRewardArrived(episode, null)
            } else {
                val dramaItem = activity.dramaItem
                // With no drama on the activity there is nothing to request an ad for, so the
                // unlock fails.
                if (dramaItem == null) {
                    activity.dramaRewardArrivedFail(episode)
                } else {
                    activity.showLoadingWithAni()
                    // The episode index is narrowed to Int; MovieTicketUnlockCallback gets the ad
                    // result for this episode.
                    activity.presenter.showAdForEpisode(
                        dramaItem, episode.episodeIndex.toInt(), episode,
                        MovieTicketUnlockCallback(activity, episode)::invoke
                    )
                }
            }
        }
    }
}
