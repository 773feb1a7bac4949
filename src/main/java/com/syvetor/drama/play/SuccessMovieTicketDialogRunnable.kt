/*
 * Runs when the ticket dialog closes: animates the award into the header between the two rects,
 * resumes playback, then asks the presenter to spend the ticket on the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import org.greenrobot.eventbus.EventBus
import unnamed.TwoArgCallback

/**
 * 领到影票的弹窗关闭：影票和红包飞入余额头部，用影票解锁这一集并继续播放
 */
internal class SuccessMovieTicketDialogRunnable(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val episode: DramaItem.Episode
) : TwoArgCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(redPocketRect: IntArray?, ticketRect: IntArray?) {
        activity.dramaBalanceView.show(activity.flAni, redPocketRect, ticketRect, movieTicketBalanceBean)
        EventBus.getDefault().post(VideoStatusEvent(1))
        // The same balance bean the header animates is handed to the request.
        activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
