/*
 * Records a popup-click tracking event on each no-argument call, sending the activity's drama
 * item, module name, module order, search keywords and two decoded labels.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import unnamed.DramaEventTracker
import unnamed.NoArgCallback

class ApplyProgressRedpackBeanLambda9 (private val activity: DramaPlayActivity) : NoArgCallback<Unit> {

    /**
     * The activity is held by reference, so each call reads its current drama item and module
     * data.
     */
    override fun invoke() {
        DramaEventTracker.trackPopupClick(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

}
