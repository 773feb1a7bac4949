/*
 * Adapts the red-pocket group check to TicketStatisticsSuccessCallback: the withdraw-guide test
 * joins the statistics, balance, dialog, activity and episode in its constructor, and the
 * red-pocket flag goes to invoke.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.UserDataResponse
import unnamed.ThreeArgCallback

/**
 * 新用户红包分组查到后，按提现引导分组显示领到影票的弹窗
 */
class TicketStatisticsRedPocketCallback(
    private val userStatisticalData: UserDataResponse.TicketStatistics,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialog: BaseRewardDialog,
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode
) : ThreeArgCallback<Boolean, Int, Int, Unit> {
    override fun invoke(isNewUserRedPocket: Boolean, newUserGroup: Int, withdrawGuideTest: Int) {
        // A new handler is built on each call, so nothing carries over between answers.
        TicketStatisticsSuccessCallback(
            userStatisticalData, withdrawGuideTest, movieTicketBalanceBean,
            successMovieTicketDramaDialog, activity, episode
        ).invoke(isNewUserRedPocket)
    }
}
