/*
 * Once the reward dialog exists, hands it, the reward bean and the activity to a
 * ReceiveAward1SuccessRedPocketCallback. That callback's invoke is passed to
 * UserUtil.checkNewUserRedPocket as its result handler.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.util.UserUtil
import unnamed.Callback2

internal class ReceiveAward1SuccessHandler(
        private val mRewardBean: MovieTicketBalanceBean,
        private val activity: DramaPlayActivity
) : Callback2<BaseRewardDialog, Unit> {

    override fun invoke(to: BaseRewardDialog) {
        UserUtil.checkNewUserRedPocket(
                ReceiveAward1SuccessRedPocketCallback(
                        mRewardBean,
                        to,
                        activity
                )::invoke
        )
    }

}
