/*
 * Reports a red packet event with the activity's drama context, a decoded label and the received
 * id as the last argument.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

/**
 * 收到非空值时上报；null 时不处理
 */
class RadarRedpackRedpackTrackCallback(
    private val activity: DramaPlayActivity
) : Callback2<String?, Unit> {
    override fun invoke(redpackId: String?) {
        redpackId?.let {
            // Inside let, it is the received id, already known to be non-null.
            DramaEventTracker.trackRedpacket(
                activity.dramaItem, activity.moduleName, activity.moduleOrder,
                activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), it
            )
        }
    }
}
