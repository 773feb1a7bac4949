/*
 * Takes the fetched ticket statistics and passes them, with the high-tier flag and episode, into
 * UserUtil.checkWithdrawGuideGroup, whose Boolean result makes
 * CanNotUserMovieTicketDialogAfterStats choose and show the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.UserUtil
import unnamed.Callback2

internal class CanNotUserMovieTicketDialogStatsCallback(
    private val activity: DramaPlayActivity,
    private val highTier: Boolean,
    private val unLockEpisode: DramaItem.Episode,
) : Callback2<UserDataResponse.TicketStatistics, Unit> {
    override fun invoke(userStatisticalData: UserDataResponse.TicketStatistics) {
        UserUtil.checkWithdrawGuideGroup(CanNotUserMovieTicketDialogAfterStats(userStatisticalData, activity, highTier, unLockEpisode)::invoke)
    }
}
