/*
 * Tells couldWithDrawFun whether a withdrawal option can be paid from a given balance, passing
 * exactly one Boolean for each balance it receives.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.BigDecimalUtils
import unnamed.Callback2

internal class CurrentBalanceCouldWithDrawCallback(val withdrawInfo: UserDataResponse.WithdrawInfo,
                                                   val couldWithDrawFun: Callback2<Boolean, Unit>
                                                   ) : Callback2<UserDataResponse.BalanceInfo, Unit> {

    override fun invoke(item: UserDataResponse.BalanceInfo) {
        // The result is true unless BigDecimalUtils.isGreaterThan reports the option's amount as
        // above item.showBalance, so only showBalance is compared against the amount.
        if (!BigDecimalUtils.isGreaterThan(withdrawInfo.amount, item.showBalance)) {
            couldWithDrawFun.invoke(true)
        } else {
            couldWithDrawFun.invoke(false)
        }
    }

}
