/*
 * Forwards the ecpm from each received cache to the event tracker, tagged with the activity's
 * current drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.Callback2
import unnamed.DramaEventTracker

class RadarRedpackAdEcpmCallback(private val activity: DramaPlayActivity) : Callback2<ValidCache, Unit> {
    override fun invoke(cache: ValidCache): Unit {
        DramaEventTracker.trackAdEcpm(
            activity.dramaItem, activity.moduleName, activity.moduleOrder,
            activity.searchKeywords, cache.ecpm
        )
    }
}
