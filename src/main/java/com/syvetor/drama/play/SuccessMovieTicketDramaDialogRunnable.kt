/*
 * Animates the award into the balance header from the dialog's rects, then lets playback resume.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalanceBean
import org.greenrobot.eventbus.EventBus
import unnamed.TwoArgCallback

/**
 * 领奖成功弹窗关闭：奖励飞入余额头部，继续播放
 */
internal class SuccessMovieTicketDramaDialogRunnable(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : TwoArgCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(redPocketRect: IntArray?, ticketRect: IntArray?) {
        activity.dramaBalanceView.show(activity.flAni, redPocketRect, ticketRect, movieTicketBalanceBean)
        // Unlike the ticket callbacks, this posts DramaPlayEvent, the resume request the CSJ
        // player hears.
        EventBus.getDefault().post(DramaPlayEvent(1))
    }
}
