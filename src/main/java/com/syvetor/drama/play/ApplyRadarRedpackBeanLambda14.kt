/*
 * Records a popup-button ecpm tracking event when invoked with an icon URL, a title and a
 * curtain-ad flag. It passes the activity's drama item, module data, two decoded labels and the
 * title.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import unnamed.DramaEventTracker
import unnamed.ThreeArgCallback

class ApplyRadarRedpackBeanLambda14 (private val activity: DramaPlayActivity) : ThreeArgCallback<String?, String, Boolean, Unit> {

    /**
     * The nullable icon URL is never read; only the title and flag affect the call.
     */
    override fun invoke(iconUrl: String?, title: String, isCurtainAd: Boolean) {
        // The curtain-ad flag selects the branch, and each branch issues one trackPopupButtonEcpm
        // call.
        if (isCurtainAd) {
            DramaEventTracker.trackPopupButtonEcpm(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
        } else {
            DramaEventTracker.trackPopupButtonEcpm(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
        }
    }

}
