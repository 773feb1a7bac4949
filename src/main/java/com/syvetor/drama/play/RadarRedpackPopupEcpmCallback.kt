/*
 * Invoked with a message and a success flag, it sends exactly one trackPopupButtonEcpm event per
 * call, using the activity's drama item, module name, module order and search keywords as the
 * leading arguments.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaEventTracker
import unnamed.TwoArgCallback

/**
 * 按 success 选择上报参数，msg 原样作为最后一个参数上报
 */
class RadarRedpackPopupEcpmCallback(
    private val activity: DramaPlayActivity
) : TwoArgCallback<String, Boolean, Unit> {
    override fun invoke(msg: String, success: Boolean): Unit {
        // Success and failure differ only in the two decoded label arguments; the call shape and
        // the trailing msg are the same.
        if (success) {
            DramaEventTracker.trackPopupButtonEcpm(
                activity.dramaItem, activity.moduleName, activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                msg
            )
        } else {
            DramaEventTracker.trackPopupButtonEcpm(
                activity.dramaItem, activity.moduleName, activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                msg
            )
        }
    }
}
