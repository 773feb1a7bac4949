/*
 * On a successful award, clears the new-user red pocket flag and runs the withdraw-guide group
 * check with a ReceiveAwardCallback that wraps the result. If not quiet, it passes the result to
 * the presenter's view.
 */
package com.syvetor.drama.main

import com.syvetor.drama.model.ReceiveAwardBean
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AwardEvent
import unnamed.AsyncTaskRunner
import unnamed.Callback2

internal class ReceiveAwardSuccessCallback(
    private val quiet: Boolean,
    private val presenter: DramaMainPresenter
) :
    Callback2<ReceiveAwardBean, Unit> {
    override fun invoke(result: ReceiveAwardBean) {
        UserUtil.setShowNewUserRedPocket(false)
        UserUtil
            .checkWithdrawGuideGroup(ReceiveAwardCallback(result)::invoke)
        if (!quiet) {
            presenter.view?.receiveAward(
                true,
                result
            )
        } else {
            // In quiet mode the view is not told; instead an AwardEvent is posted on the default
            // EventBus after a delay of 300.
            AsyncTaskRunner.runWithDelay({
                EventBus.getDefault().post(AwardEvent())
            }, 300)
        }
    }
}
