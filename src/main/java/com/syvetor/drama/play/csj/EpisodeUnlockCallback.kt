/*
 * Records an unlock for the episode at the captured index, tracks the event and reports that index
 * as play progress.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaItem
import unnamed.Callback2
import unnamed.DramaEventTracker

internal class EpisodeUnlockCallback(
    private val `$this`: CSJDramaPlayFragment,
    private val `$dramaItem`: DramaItem,
    private val `$current`: Int,
) : Callback2<Int, Any?> {

    override fun invoke(p1: Int) {
        `$this`.hasUnLockList.add(`$dramaItem`.getEpisodeByIndex(`$current`))
        // Clears the lock on the episode at internalCount, not at the captured index; nothing
        // changes when internalCount is null.
        `$dramaItem`.internalCount?.let { `$dramaItem`.getEpisodeByIndex(it)?.locked = false }
        DramaEventTracker.trackModuleEvent58(
            `$dramaItem`,
            `$this`.moduleName,
            `$this`.moduleOrder,
            `$this`.searchKeywords
        )
        `$this`.dramaPlayCallBack?.onPlayProgress(`$current`)
    }

}
