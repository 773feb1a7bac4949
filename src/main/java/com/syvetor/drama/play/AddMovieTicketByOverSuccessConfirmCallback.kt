/*
 * Receives the dialog's start and end positions, either possibly null, and passes them unchanged
 * with the award to the balance header.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.MovieTicketBalanceBean
import org.greenrobot.eventbus.EventBus
import unnamed.TwoArgCallback

/**
 * 看完整部剧的奖励弹窗关闭：奖励从弹窗飞入余额头部，继续播放
 */
internal class AddMovieTicketByOverSuccessConfirmCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : TwoArgCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(startLocation: IntArray?, endLocation: IntArray?) {
        activity.dramaBalanceView.show(activity.flAni, startLocation, endLocation, movieTicketBalanceBean)
        // Status 1 asks the player fragments to resume the video.
        EventBus.getDefault().post(VideoStatusEvent(1))
    }
}
