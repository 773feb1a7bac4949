package com.syvetor.drama.main

import android.app.Activity
import unnamed.TwoArgCallback

/** Operate mode 1: while the first-unlock award waits, the new-user flow runs for the withdraw-guide group; else the tip check. */
internal class MainFlowTopCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : TwoArgCallback<Boolean, Int, Unit> {
    override fun invoke(awardWaiting: Boolean, withdrawGuide: Int) {
        if (awardWaiting) {
            StartMainFlowCallback(presenter, activity).invoke(withdrawGuide)
        } else {
            presenter.checkNewUserTip()
        }
    }
}
