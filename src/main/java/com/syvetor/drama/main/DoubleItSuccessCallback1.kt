/*
 * Shows the balance animation after a doubled red packet succeeds. The fragment's doubling view is
 * made visible and animates the packet price being added to the balance. One second later the
 * new-user tip is shown, and three seconds later the view is hidden again. Every view access uses
 * a safe call, so a null view skips that step.
 */
package com.syvetor.drama.main

import android.view.View
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.BigDecimalUtils
import unnamed.AsyncTaskRunner
import unnamed.Callback2

internal class DoubleItSuccessCallback1(
    private val fragment: DramaMainFragment,
    private val redPackBean: ProgressRedpackBean,
    private val ivRedPocketPosition: IntArray?
) : Callback2<UserDataResponse.BalanceInfo, Unit> {
    override fun invoke(p1: UserDataResponse.BalanceInfo) {
        fragment.doubleItRedEnvelopeView?.setVisibility(View.VISIBLE)
        // The first value passed is the shown balance minus the packet price. For example, a
        // balance of 5.30 and a price of 0.30 pass 5.00 and 0.30.
        fragment.doubleItRedEnvelopeView?.playAddBalance(
            BigDecimalUtils.subtractDecimal(
                p1.showBalance,
                redPackBean.price.toString()
            ).toString(), redPackBean.price.toString(), ivRedPocketPosition, 1f
        )
        AsyncTaskRunner.runDelayed({
            fragment.showNewUserTip(true)
        }, 1000)
        AsyncTaskRunner.runDelayed({
            fragment.doubleItRedEnvelopeView?.setVisibility(View.INVISIBLE)
        }, 3000)
    }
}
