/*
 * Reports a drama show through AnalyticsReporter only when the fetched statistics have a
 * totalViewEpisode of zero; any other count reports nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserDataResponse
import unnamed.AnalyticsReporter
import unnamed.Callback2

internal class DramaPlayVideoPlayStatsCallback(
    private val activity: DramaPlayActivity,
) : Callback2<UserDataResponse.TicketStatistics, Unit> {
    override fun invoke(userStatisticalData: UserDataResponse.TicketStatistics) {
        if (userStatisticalData.totalViewEpisode == 0) {
            AnalyticsReporter.reportDramaShow(activity.dramaItem)
        }
    }
}
