/*
 * The presenter calls back through these methods after its requests, and getActivity gives it the
 * screen's activity.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.ReceiveAwardBean

/** What DramaPlayPresenter asks of the player screen. */
interface DramaPlayView {
    fun getActivity(): Activity

    fun applyProgressRedpackBean(redpack: ProgressRedpackBean)

    fun applyRadarRedpackBean(redpack: RadarRedpack)

    fun canNotUserMovieTicket(episode: DramaItem.Episode)

    /**
     * ticketBalance is nullable, so implementations must handle a missing balance.
     */
    fun canUserMovieTicket(episode: DramaItem.Episode, ticketBalance: MovieTicketBalanceBean?)

    fun addMovieTicketByOverSuccess(ticketBalance: MovieTicketBalanceBean, index: Int)

    /**
     * Gets the episode with the error so the screen knows which episode the failed request was
     * for.
     */
    fun addMovieTicketError(msg: String, code: Int, episode: DramaItem.Episode)

    fun addMovieTicketSuccess(ticketBalance: MovieTicketBalanceBean, index: Int, episode: DramaItem.Episode)

    fun receiveAward1Success(index: Int, it: ReceiveAwardBean)
}
