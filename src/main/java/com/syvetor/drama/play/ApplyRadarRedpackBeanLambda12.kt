/*
 * Records a popup ecpm tracking event when invoked with an icon URL, a title and a curtain-ad
 * flag. It forwards the activity's drama item, module data, a decoded label and the title.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import unnamed.DramaEventTracker
import unnamed.ThreeArgCallback

class ApplyRadarRedpackBeanLambda12 (private val activity: DramaPlayActivity) : ThreeArgCallback<String?, String, Boolean, Unit> {

    /**
     * The icon URL is not used here, so a null value has no effect; only the title reaches the
     * tracker.
     */
    override fun invoke(iconUrl: String?, title: String, isCurtainAd: Boolean) {
        // The flag picks which branch runs, and each branch makes a single trackPopupEcpm call.
        if (isCurtainAd) {
            DramaEventTracker.trackPopupEcpm(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
        } else {
            DramaEventTracker.trackPopupEcpm(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
        }
    }

}
