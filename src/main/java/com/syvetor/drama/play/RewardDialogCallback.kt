/*
 * Runs once a reward dialog exists. It fetches the user's ticket statistics from the DataCenter
 * singleton and hands the dialog, ticket balance and episode on to TicketStatisticsCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import unnamed.Callback2

class RewardDialogCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : Callback2<BaseRewardDialog, Unit> {

    override fun invoke(successMovieTicketDramaDialog: BaseRewardDialog) {
        // The dialog is not shown here; showing it is left to callbacks further along this chain.
        DataCenter.instance.requestUserStatistics(
            TicketStatisticsCallback(
                movieTicketBalanceBean,
                successMovieTicketDramaDialog,
                activity,
                episode
            )
        )
    }
}
