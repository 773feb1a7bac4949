/*
 * Handles the reward choice after the Boolean flag is known for fetched ticket statistics. A popup
 * button click is reported only for a true flag with totalAddTicketTimes 0. Every call then posts
 * VideoStatusEvent(1), resumes the red-packet scan and tracks the popup click with module context.
 * Last, it hands the episode to dramaRewardArrivedFail.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsReporter
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class CanNotUserMovieTicketRewardAfterStats(
    private val userStatisticalData: UserDataResponse.TicketStatistics,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaItem.Episode,
) : Callback2<Boolean, Unit> {
    override fun invoke(isMember: Boolean) {
        if (isMember && userStatisticalData.totalAddTicketTimes == 0) {
            AnalyticsReporter.reportPopButtonClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }
        EventBus.getDefault().post(VideoStatusEvent(1))

        activity.resumeScanRedPacked()
        DramaEventTracker.trackPopupClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // No branch skips this call; it runs whatever the flag was.
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
