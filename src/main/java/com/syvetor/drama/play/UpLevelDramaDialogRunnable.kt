/*
 * Produces a Runnable that tracks the popup with the activity's item, module and search data and
 * then shows the activity's upLevelDramaDialog.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker
import unnamed.Producer

internal class UpLevelDramaDialogRunnable(private val activity: DramaPlayActivity) :
    Producer<Runnable> {
    override fun invoke(): Runnable {
        return Runnable {
            // A Runnable can run after the activity is gone, so a destroyed activity skips both
            // tracking and showing.
            if (activity.isDestroyed) {
                return@Runnable
            }

            DramaEventTracker.trackPopupName(
                    activity.dramaItem,
                    activity.moduleName,
                    activity.moduleOrder,
                    activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            activity.upLevelDramaDialog.show()
        }
    }
}
