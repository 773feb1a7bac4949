/*
 * Adapts the red-pocket group check to ReceiveAward1SuccessDialogHandler: the withdraw-guide test
 * goes into the handler's constructor with the award, dialog and activity, and the red-pocket flag
 * is passed on invoke.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalanceBean
import unnamed.ThreeArgCallback

/**
 * 新用户红包分组查到后，按提现引导分组显示领奖成功弹窗
 */
internal class ReceiveAward1SuccessRedPocketCallback(
    private val mRewardBean: MovieTicketBalanceBean,
    private val successMovieTicketDramaDialog: BaseRewardDialog,
    private val activity: DramaPlayActivity
) : ThreeArgCallback<Boolean, Int, Int, Unit> {
    override fun invoke(isNewUserRedPocket: Boolean, newUserGroup: Int, withdrawGuideTest: Int) {
        ReceiveAward1SuccessDialogHandler(mRewardBean, withdrawGuideTest, successMovieTicketDramaDialog, activity)
            .invoke(isNewUserRedPocket)
    }
}
