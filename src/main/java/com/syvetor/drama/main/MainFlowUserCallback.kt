package com.syvetor.drama.main

/** Operate mode 4: a new user in the red-pocket group gets the red-pocket dialog; anyone else the tip check. */
internal class MainFlowUserCallback(
    private val presenter: DramaMainPresenter
) : (Boolean, Int, Int) -> Unit {
    override fun invoke(showRedPocket: Boolean, newUserGroup: Int, withdrawGuideGroup: Int) {
        if (showRedPocket) {
            presenter.showRedPocketDialog()
        } else {
            presenter.checkNewUserTip()
        }
    }
}
