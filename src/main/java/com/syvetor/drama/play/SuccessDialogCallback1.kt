/*
 * Handles the success dialog's button by recording a popup click and posting DramaPlayEvent(1),
 * the same value the drama-over dialog posts when closed. The Boolean argument is ignored, so both
 * outcomes take one path.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.DramaEventTracker

class SuccessDialogCallback1(val dramaPlayActivity: DramaPlayActivity) : Callback2<Boolean, Unit> {
    override fun invoke(aBoolean: Boolean) {
        DramaEventTracker.trackPopupClick(
            dramaPlayActivity.dramaItem,
            dramaPlayActivity.moduleName,
            dramaPlayActivity.moduleOrder,
            dramaPlayActivity.searchKeywords,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        EventBus.getDefault().post(DramaPlayEvent(1))
    }
}
