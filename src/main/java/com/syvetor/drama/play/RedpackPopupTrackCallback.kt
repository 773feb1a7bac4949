/*
 * Reports analytics when the progress red-envelope popup is shown: a module event and then a
 * popup-name event, both built from the activity's drama and module context.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

class RedpackPopupTrackCallback(private val activity: DramaPlayActivity) :
    Callback2<ProgressRedpackBean?, Unit> {

    override fun invoke(onShowListener: ProgressRedpackBean?) {
        // With a null bean neither event is sent. A non-null bean sends both, always in this
        // order, so the two events stay paired.
        if (onShowListener != null) {
            DramaEventTracker.trackModuleEvent8(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            DramaEventTracker.trackPopupName(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
