/*
 * Records a red-envelope event built from the activity's drama and module context, with the
 * received string passed as the last argument.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

class RedpackTrackCallback(private val activity: DramaPlayActivity) : Callback2<String?, Unit> {

    override fun invoke(invokeSource: String?) {
        // A null string sends no event at all; only non-null values reach the tracker.
        if (invokeSource != null) {
            DramaEventTracker.trackRedpacket(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                invokeSource
            )
        }
    }
}
