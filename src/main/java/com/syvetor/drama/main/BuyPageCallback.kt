/*
 * Decides whether to open the in-app purchase page: when the group check passes, only a true flag
 * opens it; otherwise either flag is forwarded.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserGroupTestManager

/**
 * 去购买回调
 */
internal class BuyPageCallback(
    private val presenter: DramaMainPresenter
) : (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {
        if (UserGroupTestManager.getInstance().resolveGroupId()) {
            if (p1) {
                presenter.view?.goToInnerBuyPage(p1)
            }
        } else {
            presenter.view?.goToInnerBuyPage(p1)
        }
    }
}
