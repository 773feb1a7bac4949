/*
 * Wraps one of two balance views, chosen at construction, and forwards every BalanceViewContract
 * call to it. DataCenter's version check decides which: a successful result equal to 2 adds
 * DramaBalanceView2, and anything else adds DramaBalanceView1. Until that callback binds a target,
 * the forwarded calls do nothing. While attached to a window, the view is registered on EventBus
 * and refreshes the inner view on each AwardEvent, delivered on the main thread.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.MovieTicketBalanceBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AwardEvent

class DramaBalanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceViewContract {

    private var target: BalanceViewContract? = null

    init {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isSuccess, data ->
            if (isSuccess && data == 2) {
                addView(DramaBalanceView2(context).also {
                    bind(it)
                })
            } else {
                addView(DramaBalanceView1(context).also {
                    bind(it)
                })
            }
        }
    }

    private fun bind(target: BalanceViewContract?) {
        this.target = target
    }

    override fun hide() {
        target?.hide()
    }

    override fun setExpanded(expanded: Boolean) {
        target?.setExpanded(expanded)
    }

    override fun show(
        parentViewGroup: ViewGroup,
        rectFrom: IntArray?,
        rectTo: IntArray?,
        data: MovieTicketBalanceBean
    ) {
        // The wrapper itself is made visible first, since the inner view is its child.
        visibility = VISIBLE
        target?.show(parentViewGroup, rectFrom, rectTo, data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister in onDetachedFromWindow, so the bus holds no reference to a
        // detached view.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        target?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(awardEvent: AwardEvent) {
        refresh()
    }
}
