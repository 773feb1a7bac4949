/*
 * Reacts to the ticket success dialog being dismissed. It records a popup click for the activity's
 * drama, module and search keywords, then posts VideoStatusEvent code 1. After that it asks the
 * presenter to request the user's movie ticket for this episode and balance. The boolean argument
 * is not read.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class SuccessDialogDismissCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : Callback2<Boolean, Unit> {
    override fun invoke(canAddMovieTicket: Boolean) {
        DramaEventTracker.trackPopupClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        EventBus.getDefault().post(
            VideoStatusEvent(1)
        )
        activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
    }
}
