/*
 * Handles a click in the reward popup. It always records a popup click, then branches on the two
 * withdraw guide flags. When the second flag is set, it reports a pop button click, posts
 * DramaPlayEvent(1) and skips the success runnable. Otherwise it reports a button click only if
 * the first flag is set, then passes both arrays on to the success runnable unchanged.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsReporter
import unnamed.DramaEventTracker
import unnamed.TwoArgCallback

/**
 * The flags are Ref.BooleanRef holders read at click time, so changes their owner makes after
 * construction still take effect.
 */
class ReceiveAwardCallback1(
    val dramaPlayActivity: DramaPlayActivity, val isWithdrawGuideTest2: Ref.BooleanRef,
    val isWithdrawGuideTest: Ref.BooleanRef, val successMovieTicketDramaDialogRunnable: TwoArgCallback<IntArray?, IntArray?, Unit>,
) :
    TwoArgCallback<IntArray?, IntArray?, Unit> {

    override fun invoke(ints: IntArray?, ints1: IntArray?) {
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
        // The second flag is checked first and wins when both flags are set.
        if (isWithdrawGuideTest2.element) {
            AnalyticsReporter.reportPopButtonClick(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                dramaPlayActivity.dramaItem
            )
            EventBus.getDefault().post(DramaPlayEvent(1))
        } else {
            if (isWithdrawGuideTest.element) {
                AnalyticsReporter.reportPopButtonClick(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    dramaPlayActivity.dramaItem
                )
            }
            // ints and ints1 are forwarded as received, nulls included.
            successMovieTicketDramaDialogRunnable.invoke(ints, ints1)
        }
    }
}
