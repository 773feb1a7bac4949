/*
 * Handles a reward popup click like ReceiveAwardCallback1, but with a different path for the
 * second withdraw guide flag. With that flag set, it records a popup click, reports a pop button
 * click and notifies the shared DramaCommonWebView with the drama id. The success runnable does
 * not run in that case. Otherwise it records a popup click, reports a button click only when the
 * first flag is set, and forwards both arrays to the success runnable.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import unnamed.AnalyticsReporter
import unnamed.DramaEventTracker
import unnamed.TwoArgCallback

/**
 * The parameter order differs from ReceiveAwardCallback1: the second flag comes before the
 * activity.
 */
class ReceiveAwardCallback2(
    val isWithdrawGuideTest2: Ref.BooleanRef, val dramaPlayActivity: DramaPlayActivity,
    val isWithdrawGuideTest: Ref.BooleanRef,
    val successMovieTicketDramaDialogRunnable: TwoArgCallback<IntArray?, IntArray?, Unit>,
) : TwoArgCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(ints: IntArray?, ints1: IntArray?) {
        // Both flags are read through their Ref holders at click time, and the second flag takes
        // priority.
        if (isWithdrawGuideTest2.element) {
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
            // Unlike ReceiveAwardCallback1, nothing is posted to EventBus here; the web view is
            // notified instead, with the codes 2 and 1 and the current dramaId.
            DramaCommonWebView.getInstance()
                .notifyEvent(2, 1, dramaPlayActivity.dramaId)
        } else {
            // Same tracking call as the other branch, but with its own decoded labels.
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
            // Runs for every click outside the second flag's branch, with ints and ints1 passed
            // through unchanged, nulls included.
            successMovieTicketDramaDialogRunnable.invoke(ints, ints1)
        }
    }
}
