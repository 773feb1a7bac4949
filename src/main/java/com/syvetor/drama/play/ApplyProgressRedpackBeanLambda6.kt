/*
 * Records a popup-click tracking event for the playing drama whenever it is invoked with a
 * ProgressRedpackBean. It sends the activity's drama item, module name, module order and search
 * keywords, plus two decoded labels.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.vipgift.StringDecoder

import unnamed.Callback2
import unnamed.DramaEventTracker

class ApplyProgressRedpackBeanLambda6 (private val activity: DramaPlayActivity) : Callback2<ProgressRedpackBean?, Unit> {

    /**
     * The bean argument is never read, so a null bean still records the same event.
     */
    override fun invoke(progressRedpack: ProgressRedpackBean?) {
        DramaEventTracker.trackPopupClick(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

}
