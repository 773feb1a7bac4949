/*
 * Settles the episode that was waiting on the membership page once the member check answers.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import unnamed.AsyncTaskRunner
import unnamed.Callback2

/**
 * 会员购买页返回后：已成为会员则解锁这一集，否则这一集仍锁着
 */
internal class EventInnerBuyDoneCallback(
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaItem.Episode
) : Callback2<Boolean, Unit> {
    override fun invoke(isMember: Boolean) {
        AsyncTaskRunner.runInUiThread {
            // Radar scanning resumes first in either case, before the episode is unlocked or
            // marked failed.
            activity.resumeScanRedPacked()
            if (isMember) {
                activity.dramaRewardArrived(unlockEpisode, null)
            } else {
                activity.dramaRewardArrivedFail(unlockEpisode)
            }
        }
    }
}
