/*
 * Sends a popup click event built from the activity's drama item, module name, module order,
 * search keywords and two decoded labels.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

/**
 * 无论参数为何都上报点击事件
 */
class RadarRedpackLockClickCallback(
    private val activity: DramaPlayActivity
) : Callback2<String?, Unit> {
    override fun invoke(adInfo: String?) {
        // Both labels are decoded again on every call rather than stored.
        DramaEventTracker.trackPopupClick(
            activity.dramaItem, activity.moduleName, activity.moduleOrder,
            activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
