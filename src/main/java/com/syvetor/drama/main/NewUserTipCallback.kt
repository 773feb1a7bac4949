/*
 * Handles a tip dialog result: a true first flag with third value 1 clears the red-pocket flag and
 * claims the award, while anything else hides the tip.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

/**
 * 弹窗回调
 */
internal class NewUserTipCallback(
    private val presenter: DramaMainPresenter
) : (Boolean, Int, Int) -> Unit{
    override fun invoke(p1: Boolean, p2: Int, p3: Int) {
        if (p1 && p3 == 1) {
            UserUtil.setShowNewUserRedPocket(false)
            presenter.receiveAward()
        } else {
            presenter.view?.showNewUserTip(false)
        }
    }
}
