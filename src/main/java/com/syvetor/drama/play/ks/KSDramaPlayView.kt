package com.syvetor.drama.play.ks

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.MovieTicketBalanceBean

/** What the player hands the Kuaishou player fragment once an episode's unlock ends. */
interface KSDramaPlayView {
    fun dramaRewardArrived(episodeItem: DramaItem.Episode, movieTicketBalanceBean: MovieTicketBalanceBean?)

    fun dramaRewardArrivedFail(episodeItem: DramaItem.Episode)
}
