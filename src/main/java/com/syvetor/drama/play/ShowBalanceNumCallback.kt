/*
 * When balance info arrives, dims the radar view to 0.6 alpha and plays the award animation with
 * the balance from before this award, the award itself and the balance icon's window bounds.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.BigDecimalUtils
import com.syvetor.drama.util.ViewBoundsHelper

internal class ShowBalanceNumCallback(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : (UserDataResponse.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserDataResponse.BalanceInfo) {
        radarView.alpha = 0.6f
        // The earlier balance is showBalance minus addBalance, so 12.50 minus 0.30 gives 12.20
        // before it is formatted.
        radarView.showRedPacketAwardAnimation(
            BigDecimalUtils.formatDecimalString(
                BigDecimalUtils.subtractDecimal(
                    balanceInfo.showBalance,
                    addBalance
                ).toString()
            ),
            addBalance,
            ViewBoundsHelper.getRectInWindow(radarView.balanceNumIcon),
            8f
        )
    }
}
