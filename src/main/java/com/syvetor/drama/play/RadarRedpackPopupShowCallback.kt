/*
 * Records a popup display: for a non-null argument it sends a module event and then a popup-name
 * event, both tagged with the activity's drama context.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.Callback2
import unnamed.DramaEventTracker

/**
 * 参数非空时上报模块事件和弹窗名；null 时不处理
 */
class RadarRedpackPopupShowCallback(
    private val activity: DramaPlayActivity
) : Callback2<String?, Unit> {
    override fun invoke(adInfo: String?) {
        adInfo?.let {
            // The argument only gates the reporting; its value is never sent.
            DramaEventTracker.trackModuleEvent8(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords)
            DramaEventTracker.trackPopupName(
                activity.dramaItem, activity.moduleName, activity.moduleOrder,
                activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
