/*
 * Fills the ticket-usage label once a ticket count arrives. It first writes text built around the
 * episode index. If the add-ticket balance holds more than one ticket number, that text is
 * overwritten with either a start-end range or all the numbers joined.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2

internal class CanUserMovieTicketTextUpdate(
    private val activity: DramaPlayActivity,
    private val episode: DramaItem.Episode,
    private val addMovieTicketSuccessMovieTicketBalanceBean: MovieTicketBalanceBean?,
) : Callback2<Int, Unit> {
    override fun invoke(number: Int) {
        activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + episode.episodeIndex +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A null bean, a null list or a single number leaves the episode-index text in place.
        addMovieTicketSuccessMovieTicketBalanceBean?.ticketNumbers?.let { addMovieTicketSuccessMovieTicketTicketNumbers ->
            if (addMovieTicketSuccessMovieTicketTicketNumbers.size > 1) {
                val start = addMovieTicketSuccessMovieTicketTicketNumbers[0]
                val end = addMovieTicketSuccessMovieTicketTicketNumbers[addMovieTicketSuccessMovieTicketTicketNumbers.size - 1]
                // A range is shown when the first and last entries differ by number-1. For
                // example, [5,6,7] with number 3 gives 7-5 = 2 = 3-1, so "5-7" is used; [5,9] with
                // number 2 fails and both numbers are listed. Entries between the ends are not
                // checked.
                if (end - start == number - 1) {
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + start + "-" + end +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    var ticketNumbers = ""
                    for (i in addMovieTicketSuccessMovieTicketTicketNumbers) {
                        if (ticketNumbers != "") {
                            ticketNumbers += ""
                        }
                        ticketNumbers += i
                    }
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ticketNumbers +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
    }
}
