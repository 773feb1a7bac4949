/*
 * Continues the reward-dialog chain. Given the ticket statistics, it runs the new-user red-pocket
 * check and forwards the statistics, together with the balance, dialog, activity and episode it
 * carries, to TicketStatisticsRedPocketCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.UserUtil
import unnamed.Callback2

class TicketStatisticsCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialog: BaseRewardDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : Callback2<UserDataResponse.TicketStatistics, Unit> {

    override fun invoke(userStatisticalData: UserDataResponse.TicketStatistics) {
        // Only the bound invoke is passed to the check, so the check's result reaches that
        // callback along with the statistics captured when it was built.
        UserUtil.checkNewUserRedPocket(
            TicketStatisticsRedPocketCallback(
                userStatisticalData = userStatisticalData,
                movieTicketBalanceBean,
                successMovieTicketDramaDialog,
                activity,
                episode
            )::invoke
        )
    }
}
