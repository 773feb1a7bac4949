package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.model.MovieTicketBalanceBean

/**
 * The player's balance header: [DramaBalanceView] picks [DramaBalanceView1] or [DramaBalanceView2] by the withdraw
 * version and hands every call on to it. [show] flies the awarded tickets and coins from the given rects into the
 * header and updates the numbers; [refresh] reads the balance again.
 */
interface BalanceViewContract {
    fun show(parentViewGroup: ViewGroup, rectFrom: IntArray?, rectTo: IntArray?, data: MovieTicketBalanceBean)

    fun refresh()

    fun hide() {}

    fun setExpanded(expanded: Boolean) {}

    fun dismissAnimations() {}

    fun onVisibilityChanged(visible: Boolean) {}

    fun setRouteEnabled(enabled: Boolean) {}

    fun showWithdrawHint() {}
}
