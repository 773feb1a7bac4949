/*
 * Runs once UserUtil.checkWithdrawGuideGroup has produced its Boolean flag for fetched ticket
 * statistics, on the ad-unlock path. A popup button click is reported only when the flag is true
 * and totalAddTicketTimes is 0. The popup click is tracked with the activity's module context in
 * every case. If a drama item exists, it then shows loading and asks the presenter for an ad, with
 * MovieTicketUnlockCallback handling the outcome.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.vipgift.StringDecoder
import unnamed.AnalyticsReporter
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class CanNotUserMovieTicketAfterStatsUnlock(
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
        DramaEventTracker.trackPopupClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // With no drama item, only the tracking above runs, so no loading indicator is left
        // waiting on an ad request that never starts.
        activity.dramaItem?.let { dramaItem ->
            activity.showLoadingWithAni()
            activity.presenter.showAdForEpisode(
                dramaItem, dramaItem.receiveFinishAwardNo, unLockEpisode,
                MovieTicketUnlockCallback(activity, unLockEpisode)::invoke
            )
        }
    }
}
