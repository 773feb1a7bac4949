/*
 * Records a popup ecpm tracking event when invoked with a title and a curtain-ad flag. It forwards
 * the activity's drama item, module name, module order, search keywords, a decoded label and the
 * title.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import unnamed.DramaEventTracker
import unnamed.TwoArgCallback

class ApplyRadarRedpackBeanLambda15 (private val activity: DramaPlayActivity) : TwoArgCallback<String, Boolean, Unit> {

    /**
     * Unlike the three-argument variants, no icon URL is accepted, and the title is passed
     * straight through as the last argument.
     */
    override fun invoke(title: String, isCurtainAd: Boolean) {
        // The flag chooses the branch, and each branch makes one trackPopupEcpm call.
        if (isCurtainAd) {
            DramaEventTracker.trackPopupEcpm(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
        } else {
            DramaEventTracker.trackPopupEcpm(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
        }
    }

}
